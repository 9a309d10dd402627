/*
 * String helpers that add and remove US thousands separators and test for non-blank text.
 */
package Utility;

import java.text.NumberFormat;
import java.util.Locale;

public class CustomString {
    public static String commaSeperated(String str)
    {
        String commastr="";
        try {
            // Parses the text as a double and formats it with US grouping: "1234567" gives
            // "1,234,567". Fraction digits are rounded to at most three. Null or non-numeric input
            // returns an empty string.
            commastr=NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(str));
        }
        catch (Exception e)
        {

        }
        return commastr;
    }

    public static String removeCommaSeperated(String str)
    {
        String commastr=str;
        try {
            // A null input throws inside the try, and null is returned.
            if(commastr.contains(","))
            {
                commastr=commastr.replace(",","");
            }
        }
        catch (Exception e)
        {

        }
        return commastr;
    }

    public static Boolean checkStringNull(String str)
    {
        boolean check=false;
        try {
            // True only for non-null text holding a non-whitespace character. trim never returns
            // null, so the inner else is not reached.
            if(str!=null){
                if(str.trim()!=null){
                    if(str.trim().length()>0)
                    {
                        check=true;
                    }else
                    {
                        check=false;
                    }
                }else
                {
                    check=false;
                }
            }else
            {
                check=false;
            }

        }
        catch (Exception e)
        {

        }
        return check;
    }
}
