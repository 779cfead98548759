package com.ixtedor.counter.config;

import com.ixtedor.common.security.SessionManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Stores user configuration in the config file.
 */

public class UserConfig {

	/**
	 * First part button name property key
	 */
	public static final String PROPERTY_BUTTON_NAME = "button.name.#";

	/**
	 * First part button keystroke property key
	 */
	public static final String PROPERTY_BUTTON_KEYSTROKE = "button.keystroke.#";

	/**
	 * Step size property key
	 */
	public static final String PROPERTY_STEP_SIZE = "config.stepsize.#";

	/**
	 * Count axle property key
	 */
	public static final String PROPERTY_COUNTING_AXLE = "config.axle.#";

	/**
	 * Number of buttons intially showned in the config panel
	 */
	public static final int ELEMENT_QUANTITY = 16;

	/**
	 * Number of buttons
	 */
	private static Integer numberButtons = null;

	/**
	 * One instance for the whole process, shared across sessions.
	 */
	private static UserConfig instance = null;

	private File flConfig = null;

	/**
	 * Overwritten on every getInstance call.
	 */
	private static UUID sessionID;

	/**
	 * This method creates config file if this not exists.
	 */
	private UserConfig(String versionHome) {
		super();

		try {
            flConfig = new File(versionHome + System.getProperty("file.separator")
                    + "config.cfg");

			// The default file is copied only when no file exists, so an existing file is never
			// overwritten here.
			if (!flConfig.exists()) {

				// creates version directory
                new File(versionHome).mkdirs();

				// Creates config file
				flConfig.createNewFile();

				InputStream input = getClass().getResourceAsStream(
						"/com/ixtedor/counter/config/default.cfg");

				try {
					FileOutputStream output = new FileOutputStream(flConfig
							.getAbsolutePath());

					try {
						byte[] buffer = new byte[1024];

						int lenght = 0;
						// Copies in 1024-byte chunks until read returns -1. A chunk may be shorter than
						// the buffer.
						while ((lenght = input.read(buffer)) > -1) {
							output.write(buffer, 0, lenght);
						}
					} finally {
						output.close();
					}
				} finally {
					input.close();
				}

			}

			// Runs whether the file was just copied or already present, so the count reflects the
			// file on disk at creation.
			refreshNumberButtons();

		} catch (Exception e) {
			e.printStackTrace();
			refreshNumberButtons();
		}

	}

	/**
	 * Gets the UserConfig instance.
	 * 
	 * @return configuration instance
	 */
	public static UserConfig getInstance() {
		// The session is refreshed on every call, but the file location is fixed by the session
		// current at the first call.
		sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();

		if (instance == null) {
			instance = new UserConfig(SystemConfig.getInstance(sessionID).getUserVersionHome());
		}

		return instance;
	}

	/**
	 * This method reads the config file and rebuilds the {@link #numberButtons} counter.
	 */
	private void refreshNumberButtons() {

		// Property
		Properties prpConfig = new Properties();

		try {

			// Opens properties file
			InputStream isPrp;
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);
			isPrp.close();

			// Fetch the number of buttons
			int i = 0;
			for (Object property : prpConfig.keySet()) {
				// Counts every key with the name prefix; e.g. "button.name.#1" to "button.name.#3"
				// gives 3. The readers below assume the keys run from 1 to the count without gaps.
				if (property.toString().startsWith(PROPERTY_BUTTON_NAME))
					i++;
			}

			setNumberButtons(i);

		} catch (Exception e) {

			e.printStackTrace();
			// An unreadable file means zero buttons.
			setNumberButtons(0);

		}

	}

	/**
	 * Gets the number of buttons used by the configuration.
	 * 
	 * @return Number of buttons configured.
	 */
	public Integer getNumberButtons() {
		return numberButtons;
	}

	/**
	 * Sets the number of buttons used by the configuration.
	 * 
	 * @param i
	 *            Number of buttons configured.
	 */
	public void setNumberButtons(Integer i) {
		// The count is static, so every instance shares it.
		numberButtons = i;
	}

	/**
	 * This method returns the actual step size configuration.
	 * 
	 * @return step size or <code>null</code> if the file can't be read
	 */
	public String getStepSize() {
		Properties prpConfig = new Properties();
		InputStream isPrp = null;
		try {

			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);
			isPrp.close();
			// Also null when the file has no step size key. The key is used as is, with no number
			// appended.
			return prpConfig.getProperty(PROPERTY_STEP_SIZE);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * This method returns the actual count axle configuration.
	 * 
	 * @return count axle or <code>null</code> if the file can't be read
	 */
	public String getCountingAxle() {
		Properties prpConfig = new Properties();
		InputStream isPrp = null;
		try {

			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);
			isPrp.close();
			return prpConfig.getProperty(PROPERTY_COUNTING_AXLE);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * This method returns the names of all buttons from the properties file.
	 * 
	 * @return Return buttons config.
	 */
	public List<String> getElementNames() {
		List<String> lstNames = new ArrayList<String>(0);
		Properties prpConfig = new Properties();
		InputStream isPrp = null;
		try {
			// Open properties file
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);
			isPrp.close();

			// Get button name based on id
			for (int i = 1; i <= getNumberButtons(); i++) {
				// Keys are the prefix plus a 1-based index, and a missing index adds null to the
				// list.
				lstNames.add(prpConfig.getProperty(PROPERTY_BUTTON_NAME + i));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return lstNames;

	}

	/**
	 * This method returns the keystrokes of all buttons from the properties file.
	 * 
	 * @return Return buttons keystrokes.
	 */
	public List<String> getKeyStrokes() {
		List<String> lstKeys = new ArrayList<String>(0);
		Properties prpConfig = new Properties();
		InputStream isPrp = null;
		try {

			// Open properties file
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);
			isPrp.close();

			// Get button keystroke based on id
			for (int i = 1; i <= getNumberButtons(); i++) {
				// Values are the character codes written by saveElementKeys, e.g. "97", or an
				// empty string.
				lstKeys.add(prpConfig.getProperty(PROPERTY_BUTTON_KEYSTROKE + i));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return lstKeys;
	}

	/**
	 * Stores stage config.
	 * 
	 * @param step
	 *            step size
	 * @param axle
	 *            count axle
	 * @return true if data was saved
	 */
	public boolean saveStageConfig(String step, String axle) {

		// Result
		boolean b = false;

		// Properties
		Properties prpConfig = new Properties();

		try {

			// Opens properties file
			InputStream isPrp;
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);

			// Closes properties file
			isPrp.close();

			// Clears old Stage Config
			List<Object> lstRemove = new ArrayList<Object>(0);
			for (Object property : prpConfig.keySet()) {

				// Removing by prefix also clears any numbered variants of these keys before the
				// plain keys are written back.
				if (property.toString().startsWith(PROPERTY_STEP_SIZE)
						|| property.toString().startsWith(PROPERTY_COUNTING_AXLE)) {
					lstRemove.add(property);
				}

			}

			for (Object o : lstRemove) {
				prpConfig.remove(o);
			}

			// Updates new Stage Config
			prpConfig.setProperty(PROPERTY_STEP_SIZE, step);
			// A null step or axle makes setProperty throw before the file is opened for writing,
			// so false is returned and the file is unchanged.
			prpConfig.setProperty(PROPERTY_COUNTING_AXLE, axle);

			// Saves data to the properties file
			OutputStream outPrp = new FileOutputStream(flConfig);
			try {
				prpConfig.store(outPrp, "");
			} finally {
				// Closes properties file
				outPrp.close();
			}

			// Sets the result to true
			b = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * Saves Name of all Buttons to the config file
	 * 
	 * @param names
	 *            Buttons name
	 * @return <b>true</b> if the names has benn successfully saved, <b>false</b> otherwise.
	 */
	public boolean saveElementNames(List<String> names) {
		// Update button quantity
		setNumberButtons(names.size());

		// Result
		boolean b = false;

		// Properties
		Properties prpConfig = new Properties();

		// The count was updated before the file is read, so it changes even if saving fails. The
		// loop below relies on it.
		try {
			// Open properties file

			InputStream isPrp;
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);

			// Close properties file
			isPrp.close();

			List<Object> lstRemove = new ArrayList<Object>(0);
			for (Object property : prpConfig.keySet()) {

				// All old names are removed first, so saving 3 names over 5 leaves no "#4" or "#5"
				// key.
				if (property.toString().startsWith(PROPERTY_BUTTON_NAME)) {
					lstRemove.add(property);
				}

			}

			for (Object o : lstRemove) {
				prpConfig.remove(o);
			}

			// Update name for each button
			for (int i = 1; i <= getNumberButtons(); i++) {
				// A null name makes setProperty throw. The file is then left as it was, but the
				// count has already changed.
				prpConfig.setProperty(PROPERTY_BUTTON_NAME + i, names.get(i - 1));
			}

			// Save updates to the properties file
			OutputStream outPrp = new FileOutputStream(flConfig);
			try {
				prpConfig.store(outPrp, "");
			} finally {
				// Close properties file
				outPrp.close();
			}
			// Set result to true
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * Saves keyboard shortcut of all Buttons to the config file
	 * 
	 * @param lstKeys
	 *            Buttons keyboard shortcuts
	 * @return <b>true</b> if the keys has benn successfully saved, <b>false</b> otherwise.
	 */
	public boolean saveElementKeys(List<String> lstKeys) {

		// Result
		boolean b = false;

		// Properties
		Properties prpConfig = new Properties();

		try {
			// Open properties file

			InputStream isPrp;
			isPrp = new FileInputStream(flConfig);
			prpConfig.load(isPrp);

			// Close properties file
			isPrp.close();

			List<Object> lstRemove = new ArrayList<Object>(0);
			for (Object property : prpConfig.keySet()) {

				if (property.toString().startsWith(PROPERTY_BUTTON_KEYSTROKE)) {
					lstRemove.add(property);
				}

			}

			for (Object o : lstRemove) {
				prpConfig.remove(o);
			}

			// Update keystroke for each button, stored as the first character's code
			for (int i = 1; i <= getNumberButtons(); i++) {
				// The loop runs to the current button count, not the list size. A shorter list
				// throws, and the catch below returns false.
				if (lstKeys.get(i - 1) != null && !lstKeys.get(i - 1).equalsIgnoreCase("")) {
					// Only the first character is kept, as its code: "a" and "ab" both give "97".
					prpConfig.setProperty(PROPERTY_BUTTON_KEYSTROKE + i, ""
							+ (int) lstKeys.get(i - 1).charAt(0));

				} else {
					// A null or empty key is saved as an empty value, so the index stays present
					// in the file.
					prpConfig.setProperty(PROPERTY_BUTTON_KEYSTROKE + i, "");
				}
			}

			// Save updates to the properties file
			OutputStream outPrp = new FileOutputStream(flConfig);
			try {
				prpConfig.store(outPrp, "");
			} finally {
				// Close properties file
				outPrp.close();
			}

			// Set result to true
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

}
