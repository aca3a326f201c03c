/*
 * Reads flags and an account name from the app's default shared preferences, looking up each key
 * from a string resource on every call. The application context is kept instead of the one passed
 * in, so the store does not hold an Activity. A missing boolean key reads as false and a missing
 * account name as an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    public SharedPreferences prefs;

    public Context context;

    public PreferenceStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public int getSchemaVersion() {
        // Returns a fixed 2, whatever is stored.
        return 2;
    }

    public boolean isFirstFlag() {
        // The key comes from resources, so changing the resource text changes which stored value
        // is read.
        String key = context.getString(R.string.pref_first_flag);
        return prefs.getBoolean(key, false);
    }

    public boolean isSecondFlag() {
        String key = context.getString(R.string.pref_second_flag);
        return prefs.getBoolean(key, false);
    }

    public boolean isThirdFlag() {
        String key = context.getString(R.string.pref_third_flag);
        return prefs.getBoolean(key, false);
    }
	public boolean isFourthFlag() {
		String key = context.getString(R.string.pref_fourth_flag);
		return prefs.getBoolean(key, false);
	}
	public boolean isFifthFlag() {
		String key = context.getString(R.string.pref_fifth_flag);
		return prefs.getBoolean(key, false);
	}
	public String getAccountName() {
		String key = context.getString(R.string.pref_account_name);
		return prefs.getString(key, "");
	}

    public boolean isSixthFlag() {
        String key = context.getString(R.string.pref_sixth_flag);
        return prefs.getBoolean(key, false);
    }
    public boolean isSeventhFlag() {
        String key = context.getString(R.string.pref_seventh_flag);
        return prefs.getBoolean(key, false);
    }
}
