package com.ixtedor.counter.config;

/**
 * System version interface.
 */
public interface ItfSystemVersion {
	/** Version Server */
	public static final int SR = 10;
	/** Version Workstation */
	public static final int WS = 11;
	/** Version Single */
	public static final int SN = 12;

	/**
	 * Verifies if the system version is for evaluation or not.
	 * 
	 * @return <code>true</code> if this version is for evaluation
	 */
	public boolean isEval();

	/**
	 * Returns the Version Code.
	 * 
	 * @return Version Code
	 */
	public int getVersionCode();

	/**
	 * Returns the Version Name.
	 * 
	 * @return Version Name
	 */
	public String getVersionName();

	/**
	 * Returns the Version Number.
	 * 
	 * @return Version Number
	 */
	public String getVersionNumber();

	/**
	 * Returns the version UID.
	 * 
	 * @return version UID
	 */
	public String getVersionUID();

    /**
     * Gets the system name.
     * 
     * @return system name
     */
    public String getSystemName();
}
