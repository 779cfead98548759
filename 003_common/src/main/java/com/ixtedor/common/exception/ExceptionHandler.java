/*
 * Decides how a client exception is reported and whether the application keeps running, then
 * either shows a modal error dialog, ends the JVM with status 1, or only prints the stack trace.
 * The checks in process run in a fixed order: remote or session failures first, then the
 * missing-properties message, then GenericException by its getType code, and anything else is
 * printed only. Because of that order, a GenericException whose direct cause is a Spring remoting
 * or SessionException is handled as a server failure and exits, not by its type code. Dialog text
 * is wrapped in html tags, so a message may contain markup such as br.
 */
package com.ixtedor.common.exception;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.axis.AxisFault;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.RemoteConnectFailureException;
import org.springframework.remoting.RemoteInvocationFailureException;
import org.springframework.remoting.RemoteLookupFailureException;
import org.springframework.remoting.RemoteProxyFailureException;

public class ExceptionHandler {

    /**
     * Loaded once when the class initializes, and every dialog title and built-in message is read
     * from it; ResourceBundle.getString throws MissingResourceException if a key is absent.
     */
    private static ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

    /**
     * A null default message selects the localized built-in texts for server and property
     * failures, and it means SQL, IO and other GenericException types show no dialog at all.
     */
    public static void process(Exception ex, JFrame source) {
        process(ex, source, null);
    }

    public static void process(Exception ex, JFrame source, String defaultMessage) {
        // check if problem with connection

        if (isApplicationServerProblem(ex)) {
            ex.printStackTrace();

            // Only null selects the localized text here; any non-null message, even an empty one,
            // replaces it. The SQL and other branches below instead require a non-blank message.
            if (defaultMessage == null) {
                // show message and quit
                JOptionPane.showMessageDialog(source, "<html>"
                        + rsbMsgs.getString("Application_Server_not_available") + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(source, "<html>"
                        + defaultMessage + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }

            // showMessageDialog blocks until the user closes the dialog, so the exit happens only
            // after that.
            System.exit(1);
            // check if problem with loading properties (the property file is missing)
        } else if (isPropertyFileMissingProblem(ex)) {
            ex.printStackTrace();

            if (defaultMessage == null) {
                // show message and quit
                JOptionPane.showMessageDialog(source, "<html>"
                        + rsbMsgs.getString("Property_file_lost") + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);

            } else {
                JOptionPane.showMessageDialog(source, "<html>"
                        + defaultMessage + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }

            System.exit(1);
        } else if (isApplicationGenericProblem(ex)) {
            GenericException genericException = ((GenericException) ex);

            // Type codes come from GenericException.getType, which classifies the direct cause.
            // For example, a GenericException wrapping an SQLException, with default message "Save
            // failed", shows "Save failed" and then the wrapper's own message in brackets, and the
            // application keeps running.
            if ((genericException.getType() == GenericException.EXCEPTION_SQL)
                    || (genericException.getType() == GenericException.EXCEPTION_BUFFER_OVERFLOW)
                    || (genericException.getType() == GenericException.EXCEPTION_FILE_NOT_FOUND)
                    || (genericException.getType() == GenericException.EXCEPTION_IO)) {
                // show message (no need to exit) 
                ex.printStackTrace();

                if ((defaultMessage != null) && (defaultMessage.trim().length() > 0)) {
                    // message provided, show it, as well as the generic message (ex.getMessage())             
                    JOptionPane.showMessageDialog(source,
                            "<html>" + defaultMessage + "<br>"
                            + "(" + ex.getMessage() + ")" + "</html>",
                            rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                }
            } else if (isWebServiceException(genericException)) {
                // message connection to the web application has failed...
                ex.printStackTrace();

                // ex.getMessage() is the wrapper's message passed to the GenericException
                // constructor, not the cause's message.
                JOptionPane.showMessageDialog(source, "<html>"
                        + rsbMsgs.getString("Webservice_not_available") + "<br>" + ex.getMessage() + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            } else if ((genericException.getType() == GenericException.EXCEPTION_INVALID_CLASS)
                    || (genericException.getType() == GenericException.EXCEPTION_ILLEGAL_STATE)
                    || (genericException.getType() == GenericException.EXCEPTION_CONNECT)) {
                // show message and exit
                ex.printStackTrace();

                // Any default message is ignored here, and the application always exits after the
                // dialog.
                JOptionPane.showMessageDialog(source, "<html>"
                        + rsbMsgs.getString("Application_Server_not_available") + "</html>",
                        rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);

                System.exit(1);
            } else {
                // any other type: show the message only if one was provided
                ex.printStackTrace();

                // Also reached for type code 0, for example when there is no cause or the cause
                // matches no known type.
                if ((defaultMessage != null) && (defaultMessage.trim().length() > 0)) {
                    // message provided, show it, as well as the generic message (ex.getMessage())             
                    JOptionPane.showMessageDialog(source,
                            "<html>" + defaultMessage + "<br>"
                            + "(" + ex.getMessage() + ")" + "</html>",
                            rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            // it is something different!
            ex.printStackTrace();
        }
    }

    /**
     * Looks only at the exception and its direct cause, so a remoting failure nested two levels
     * deep is not detected here.
     */
    private static boolean isApplicationServerProblem(Exception ex) {        
        Throwable cause = ex.getCause();
        
        if ((ex instanceof RemoteConnectFailureException)
                || (ex instanceof RemoteAccessException)
                || (ex instanceof RemoteInvocationFailureException)
                || (ex instanceof RemoteLookupFailureException)
                || (ex instanceof RemoteProxyFailureException)
                || (ex instanceof SessionException)) {
            return true;
        } else if ((cause instanceof RemoteConnectFailureException)
                || (cause instanceof RemoteAccessException)
                || (cause instanceof RemoteInvocationFailureException)
                || (cause instanceof RemoteLookupFailureException)
                || (cause instanceof RemoteProxyFailureException)
                || (cause instanceof SessionException)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isPropertyFileMissingProblem(Exception ex) {

        // Detection relies on this exact, case-sensitive message text, not on the exception type;
        // a null message counts as no match.
        if (ex.getMessage() != null && ex.getMessage().contains("Properties file is missing!")) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isApplicationGenericProblem(Exception ex) {
        if (ex instanceof GenericException) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Public so other code can use the same grouping: HTTP, service failure, interrupted, service,
     * service operation and remote codes count as web service failures.
     */
    public static boolean isWebServiceException(GenericException ex) {
        if ((ex.getType() == GenericException.EXCEPTION_HTTP)
                || (ex.getType() == GenericException.EXCEPTION_SERVICE_FAILURE)
                || (ex.getType() == GenericException.EXCEPTION_INTERRUPTED)
                || (ex.getType() == GenericException.EXCEPTION_SERVICE)
                || (ex.getType() == GenericException.EXCEPTION_SERVICE_OPERATION)
                || (ex.getType() == GenericException.EXCEPTION_REMOTE)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAxisFaultNullPointerException(GenericException ex) {
        
        // Only a direct AxisFault cause is checked, and the test is a substring match on its fault
        // string.
        if (ex.getCause() instanceof AxisFault) {
            AxisFault axisEx = (AxisFault) ex.getCause();

            if (axisEx.getFaultString().contains("NullPointerException")) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
