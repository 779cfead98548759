/*
 * Lazily loads the help set from the class path on the first call to enableHelpKey or
 * enableHelpOnButton, then wraps it in one shared broker that both methods reuse. A load failure
 * is only printed, so the broker is then built with a null help set.
 */
package com.ixtedor.counter.help;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpSet;

/**
 * Inicializador del sistema de ayuda.
 */
public class HelpStarter {
	private static HelpStarter singleton;
	private static HelpSet m_hs;

	private static HelpBroker phb;
	static final String HELPSETNAME = "com/ixtedor/counter/help/SystemHelp.hs";

	private HelpStarter() {

	}

	private void startHelpSet() {
		ClassLoader loader = HelpStarter.class.getClassLoader();

		try {
			URL url = HelpSet.findHelpSet(loader, HELPSETNAME);

			m_hs = new HelpSet(loader, url);
		} catch (Exception ex) {
			System.out.println("Help Set " + ex.getMessage());
			System.out.println("Help Set " + HELPSETNAME + " not found");
			ex.printStackTrace();
		}

		// Runs even after a failed load, so phb becomes non-null and later calls skip the reload.
		phb = new HelpBroker(m_hs);
	}

	private static HelpStarter createHelpStarter() {
		singleton = new HelpStarter();

		singleton.startHelpSet();

		return singleton;
	}

	public static void enableHelpKey(Component c, String id) {
		// The null check on phb is what makes initialisation happen only once.
		if (phb == null)
			createHelpStarter();

		phb.enableHelpKey(c, id, m_hs);
	}

	public static void enableHelpOnButton(Component c, String id) {
		if (phb == null)
			createHelpStarter();

		phb.enableHelpOnButton(c, id, m_hs);
	}
}
