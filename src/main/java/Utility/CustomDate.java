/*
 * Formats timestamps for chat display. Message times arrive as "MM-dd-yyyy hh:mm:ss a" text in
 * EST. convertEstToLocalTime rewrites them in the device zone with the same pattern. getDate
 * parses that result and picks a time, "Yesterday" or a date label. A failure in either step gives
 * an empty string.
 */
package Utility;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CustomDate {

    public static String getDate(String messageDate) {
        String calculateDate = "";
        try {
            Calendar currentCal = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a", Locale.US);
            Date msgDate = format.parse(CustomDate.convertEstToLocalTime(messageDate));
            Calendar msgCal = Calendar.getInstance();
            msgCal.setTime(msgDate);

            // Calendar days: both sides are moved to midnight, and rounding absorbs a daylight-saving hour.
            for (Calendar day : new Calendar[]{currentCal, msgCal}) {
                day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                day.set(Calendar.MILLISECOND, 0);
            }
            // Rounding the absolute millisecond gap gives whole calendar days: 11:50 PM yesterday
            // against 12:10 AM today counts as 1 and shows "Yesterday". A message dated one day
            // ahead also gives 1, since the gap is absolute.
            long days = Math.round(Math.abs(currentCal.getTimeInMillis() - msgCal.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
            if (days == 0) {
                SimpleDateFormat timeFormator = new SimpleDateFormat("hh:mm a", Locale.US);
                calculateDate = timeFormator.format(msgDate);
            } else if (days == 1) {
                calculateDate = "Yesterday";
            } else {
                SimpleDateFormat dateFormator = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                calculateDate = dateFormator.format(msgDate);
            }

        } catch (Exception e) {
            Log.e("Exception is ", "" + e);
        }
        return calculateDate;
    }

    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Uses the same pattern as message times, but in the device's zone.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a", Locale.US);

        return df.format(c.getTime());
    }


    public static String convertEstToLocalTime(String estDate) {
        String convertadeDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a", Locale.US);

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("EST"));
            // Text is parsed as EST, then formatted in the device zone. For example, 10:00:00 AM
            // EST becomes 07:00:00 AM on a device eight hours behind UTC.
            Date date = simpleDateFormat.parse(estDate);
            TimeZone tz = TimeZone.getDefault();
            simpleDateFormat.setTimeZone(tz);
            Log.e("Local time is", "" + simpleDateFormat.format(date));
            convertadeDate=""+simpleDateFormat.format(date);
        } catch (Exception e) {
            Log.e("Exc dateformator", "" + e);
        }
        return convertadeDate;
    }

    public static String getCurrnetTime() {
        Calendar c = Calendar.getInstance();
        // No locale is given, so the AM/PM marker follows the device locale, unlike the Locale.US
        // formats above.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

        return df.format(c.getTime());
    }

}
