/*
 * Wraps one private SharedPreferences file behind static getters and setters, each tied to a fixed
 * key. String values pass through get and put, while the two flags and the credit count call the
 * preferences directly with their own defaults. setPassword turns the password into a salted
 * digest before put stores it. The favorites methods read the stored JSON list, change it in
 * memory and write the whole list back.
 */
package Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import Model.Model_watchlist;

/**
 * Everything the app remembers, in the private preferences file "CarTrader". Unset strings read
 * as "", unset flags as false, unset credit as 0.
 */
public class MySharedPreferences {

	/**
	 * Every accessor calls this again instead of caching it; the framework keeps one instance per
	 * file name in the process, so all accessors see the same data.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("CarTrader", Context.MODE_PRIVATE);
	}

	static String get(Context context, String key) {
		// Because the default is "", a key never written and a key set to "" read the same.
		return prefs(context).getString(key, "");
	}

	static void put(String key, String value, Context context) {
		// apply() updates the in-memory copy at once, so a following get sees the value, and
		// writes to disk in the background without reporting failure.
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getUserid(Context context) {
		return get(context, "userid");
	}

	public static void setUserid(String userid, Context context) {
		put("userid", userid, context);
	}

	public static String getUsername(Context context) {
		return get(context, "username");
	}

	public static void setUsername(String username, Context context) {
		put("username", username, context);
	}

	public static String getPassword(Context context) {
		// Returns the stored "salt:hash" text written by setPassword, not the typed password.
		return get(context, "password");
	}

	/**
	 * Keeps only a salted PBKDF2 digest of the password ("salt:hash", Base64), never the password.
	 */
	public static void setPassword(String password, Context context) {
		try {
			// A fresh random salt on each call means saving the same password twice stores two
			// different strings; checking a password needs the salt from the stored value, the
			// same 10000 iterations and the same 256-bit length.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			// NO_WRAP keeps each part on one line; 16 salt bytes give 24 Base64 characters and 32
			// hash bytes give 44, so with the colon the stored value is 69 characters.
			put("password", Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP), context);
		} catch (GeneralSecurityException e) {
			// The checked exception is rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static String getProfilepic(Context context) {
		return get(context, "profilepic");
	}

	public static void setProfilepic(String profilepic, Context context) {
		put("profilepic", profilepic, context);
	}

	public static String getEmailid(Context context) {
		return get(context, "emailid");
	}

	public static void setEmailid(String emailid, Context context) {
		put("emailid", emailid, context);
	}

	/**
	 * "App" for an e-mail/password account, "Social" for a social login.
	 */
	public static String getLoginType(Context context) {
		return get(context, "logintype");
	}

	public static void setLoginType(String loginType, Context context) {
		put("logintype", loginType, context);
	}

	public static String getDevicekey(Context context) {
		return get(context, "devicekey");
	}

	public static void setDevicekey(String devicekey, Context context) {
		put("devicekey", devicekey, context);
	}

	public static String getLatitude(Context context) {
		return get(context, "latitude");
	}

	public static void setLatitude(String latitude, Context context) {
		put("latitude", latitude, context);
	}

	public static String getLongitude(Context context) {
		return get(context, "longitude");
	}

	public static void setLongitude(String longitude, Context context) {
		put("longitude", longitude, context);
	}

	public static String getCity(Context context) {
		return get(context, "city");
	}

	public static void setCity(String city, Context context) {
		put("city", city, context);
	}

	public static String getState(Context context) {
		return get(context, "state");
	}

	public static void setState(String state, Context context) {
		put("state", state, context);
	}

	/**
	 * True once the user has chosen a location.
	 */
	public static boolean getLocationStatus(Context context) {
		return prefs(context).getBoolean("locationstatus", false);
	}

	public static void setLocationStatus(boolean status, Context context) {
		prefs(context).edit().putBoolean("locationstatus", status).apply();
	}

	/**
	 * True while a message screen is showing.
	 */
	public static boolean getIsMessage(Context context) {
		return prefs(context).getBoolean("ismessage", false);
	}

	public static void setIsMessage(boolean isMessage, Context context) {
		prefs(context).edit().putBoolean("ismessage", isMessage).apply();
	}

	public static int getCredit(Context context) {
		return prefs(context).getInt("credit", 0);
	}

	public static void setCredit(int credit, Context context) {
		prefs(context).edit().putInt("credit", credit).apply();
	}

	/**
	 * The watchlist, stored as a JSON array of watchlist ids in the order added; never null.
	 */
	public static ArrayList<Model_watchlist> getFavorites(Context context) {
		ArrayList<Model_watchlist> list = new ArrayList<>();
		try {
			// The "[]" default makes a missing key an empty list; text that is not a JSON array
			// lands in the catch below and also gives an empty list.
			JSONArray ids = new JSONArray(prefs(context).getString("favorites", "[]"));
			for (int i = 0; i < ids.length(); i++) {
				Model_watchlist item = new Model_watchlist();
				// Only the id is restored; the other fields of each Model_watchlist stay at their
				// defaults.
				item.setWatchlistId(ids.getString(i));
				list.add(item);
			}
		} catch (JSONException e) {
			// unreadable list counts as empty
		}
		return list;
	}

	static void saveFavorites(Context context, ArrayList<Model_watchlist> list) {
		JSONArray ids = new JSONArray();
		for (Model_watchlist item : list)
			ids.put(item.getWatchlistId());
		put("favorites", ids.toString(), context);
	}

	public static void addFavorite(Context context, Model_watchlist item) {
		// Reads, changes and writes back the whole list; there is no duplicate check, so adding
		// the same id twice stores it twice.
		ArrayList<Model_watchlist> list = getFavorites(context);
		list.add(item);
		saveFavorites(context, list);
	}

	public static void removeFavorite(Context context, String watchlistId) {
		ArrayList<Model_watchlist> list = getFavorites(context);
		// Walks backward so a removal does not shift items not yet visited, and removes every
		// match: for [a, b, b] and b, index 2 and then index 1 go, leaving [a].
		for (int i = list.size() - 1; i >= 0; i--)
			if (list.get(i).getWatchlistId().equals(watchlistId))
				list.remove(i);
		saveFavorites(context, list);
	}
}
