/*
 * Shows the evaluation date-limit notices as modal error dialogs with texts from the common
 * bundle.
 */
package com.ixtedor.common.security;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Clase utilitaria que muestra los avisos sobre el limite de fecha de evaluacion
 */
public class LimitHelper{

    private LimitHelper() { }


    /**
     * Terminates the whole JVM with status 0 once the user dismisses the modal dialog, so code
     * after a call never runs.
     */
    public static void showDateLimit(Component parent){
        ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();
        JOptionPane.showMessageDialog(parent, rsbMsgs.getString("Evaluation_MaxDateLimit"), rsbMsgs.getString("Information"), JOptionPane.ERROR_MESSAGE);
        System.exit(0);
    }

    /**
     * Shows the same kind of dialog with a warning text but returns normally.
     */
    public static void showDateWarning(Component parent){
        ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();
        JOptionPane.showMessageDialog(parent, rsbMsgs.getString("Evaluation_WarningDateLimit"), rsbMsgs.getString("Information"), JOptionPane.ERROR_MESSAGE);
    }

}
