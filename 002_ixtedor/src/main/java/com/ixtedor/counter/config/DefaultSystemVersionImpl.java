package com.ixtedor.counter.config;

import java.util.Locale;

/**
 * Default implementation of system version.
 */
public class DefaultSystemVersionImpl implements ItfSystemVersion {

	private static final boolean EVALUATION = false;

	/**
	 * 10 - Server <br>
	 * 11 - Workstation <br>
	 * 12 - Single
	 */
	private static final int VERSION_CODE = 10;

	/**
	 * Version number prefix; the version code and a locale suffix are appended to it.
	 */
	private static final String VERSION_NUMBER = "2.0.0.";

	private String strSysName;

	private String strName;

	private String strVersionNumber;

	public DefaultSystemVersionImpl() {
		strSysName = "StageCounter System";
		strName = "acme";
		strVersionNumber = "";

		strName = convertVersionName(VERSION_CODE);
		// For a Server code on an en-US default locale this gives "2.0.0." + 10 + "10" =
		// "2.0.0.1010"; pt-BR gives "2.0.0.1011" and any other locale "2.0.0.1000".
		strVersionNumber = VERSION_NUMBER + VERSION_CODE + getLocaleName();
	}

	private String getLocaleName() {
		Locale loc = Locale.getDefault();
		// The whole locale is compared, so a language alone, such as plain "en", falls to the last
		// branch.
		if (loc.equals(new Locale("en", "US"))) {
			// English EN-US
			return "10";
		} else if (loc.equals(new Locale("pt", "BR"))) {
			// Portuguese PT-BR
			return "11";
		} else {
			// Any other locale
			return "00";
		}
	}

	private String convertVersionName(int versionCode) {
		switch (versionCode) {
		case ItfSystemVersion.SR:
			return "Server";
		case ItfSystemVersion.WS:
			return "Workstation";
		case ItfSystemVersion.SN:
			return "Single";
		// Codes outside the three interface constants get this name.
		default:
			return "FIX";
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.counter.config.ItfSystemVersion#isEval()
	 */
	public boolean isEval() {
		return EVALUATION;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.counter.config.ItfSystemVersion#getVersionCode()
	 */
	public int getVersionCode() {
		return VERSION_CODE;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.counter.config.ItfSystemVersion#getVersionName()
	 */
	public String getVersionName() {
		return strName;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.counter.config.ItfSystemVersion#getVersionNumber()
	 */
	public String getVersionNumber() {
		return strVersionNumber;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.counter.config.ItfSystemVersion#getVersionUID()
	 */
	public String getVersionUID() {
		// Spaces become underscores, e.g. "StageCounter_SystemServer2.0.0.1010". The result also
		// depends on the default locale through the version number.
		return (strSysName + strName + strVersionNumber).replace(" ", "_");
	}

    /**
     * {@inheritDoc}
     * 
     * @see com.ixtedor.counter.config.ItfSystemVersion#getSystemName()
     */
    public String getSystemName() {
        return strSysName;
    }
}
