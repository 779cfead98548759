package com.ixtedor.common.security;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class TryAgainServerConnection {

    private static ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

    /**
     * Show a popup informing that connection has failed and suggesting a new
     * retry, waiting on the event dispatch thread
     * @return JOptionPane.YES_OPTION, JOptionPane.NO_OPTION or -1
     */
    public static int showTryAgainPaneWait() {
        // invokeAndWait blocks the caller until the dialog closes, and throws an Error if called
        // from the event dispatch thread itself.
        TryAgainRunnable tryAgainRun = new TryAgainRunnable();
        try {
            SwingUtilities.invokeAndWait(tryAgainRun);
        } catch (InterruptedException ex) {
            // On interruption or a failure inside the dialog the trace is printed and the result
            // stays -1.
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return tryAgainRun.getResult();
    }

    /**
     * Show a popup informing that connection has failed and suggesting a new
     * retry
     * @return JOptionPane.YES_OPTION, JOptionPane.NO_OPTION or JOptionPane.CLOSED_OPTION
     */
    public static int showTryAgainPane() {
        // Shows the dialog on the calling thread and blocks it until answered.
        return JOptionPane.showConfirmDialog(null, rsbMsgs.getString("Server_not_available_try_again"), rsbMsgs.getString("Error"), JOptionPane.YES_NO_OPTION);
    }

    private static class TryAgainRunnable implements Runnable {

        /**
         * -1 matches JOptionPane.CLOSED_OPTION and remains if the dialog never ran.
         */
        int tryAgainResult = -1;

        public void run() {
            tryAgainResult = JOptionPane.showConfirmDialog(null, rsbMsgs.getString("Server_not_available_try_again"), rsbMsgs.getString("Error"), JOptionPane.YES_NO_OPTION);
        }

        public int getResult() {
            return tryAgainResult;
        }
    }
}
