/*
 * Lazily created single instance over the per-user Java Preferences node for this package, holding
 * one flag, ONE_CLICK, which reads false until set.
 */
package pointcounter.ui;

import java.util.prefs.Preferences;

public class UserPreferences {
	private Preferences prefs = Preferences.userNodeForPackage(UserPreferences.class);
	private static UserPreferences instance = null;

	private UserPreferences() {
	}

	public boolean isOneClick() {
		return prefs.getBoolean("ONE_CLICK", false);
	}

	public void setOneClick(boolean oneClick) {
		prefs.putBoolean("ONE_CLICK", oneClick);
	}

	public static UserPreferences getInstance() {
		if (instance == null) instance = new UserPreferences();
		return instance;
	}
}
