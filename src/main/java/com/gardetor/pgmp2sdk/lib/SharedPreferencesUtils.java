package com.gardetor.pgmp2sdk.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**************************************************************

        Shared Preferences Utils

**************************************************************/
public class SharedPreferencesUtils {

	private static final String PREFS_NAME = "pgmp2sdk";

	/******************** Open Local Constructor Start ****************************************************/
		// Singleton Instance Variable
		private static class Singleton {
			private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
		}

		private SharedPreferencesUtils() {
			// Hide Constructor
		}
	/******************** Close Local Constructor End   ****************************************************/


	/******************** Open Local Factory Method start *********************************************/
		public static SharedPreferencesUtils getInstance() {
			return Singleton.instance;
		}
	/******************** Close Local Factory Method end **********************************************/


	/******************** Open Local Method Start ****************************************************/
		public String read(String key, Context context) {
			return prefs(context).getString(key, null);
		}

		public boolean write(String key, String value, Context context) {
			return prefs(context).edit().putString(key, value).commit();
		}

		public boolean removeAll(String key, Context context) {
			return prefs(context).edit().remove(key).commit();
		}

		private SharedPreferences prefs(Context context) {
			return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
	/******************** Close Local Method End   ****************************************************/

}
