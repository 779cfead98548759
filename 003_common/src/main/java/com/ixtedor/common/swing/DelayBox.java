/*
 * Shows a modal OK/Cancel confirmation through JOptionPane and reports whether OK was chosen. The
 * parent, title and message come from the constructor or the setters, or from the three-argument
 * show, which stores them first. Both show methods relabel JOptionPane's Yes and No buttons as OK
 * and Cancel, open a YES_NO dialog, and then put the previous labels back.
 */
package com.ixtedor.common.swing;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Esta classe fornece uma caixa de confirmação com os botões OK e Cancelar.<br>
 *
 */
public class DelayBox {

    /**
     * Localised texts. Only the Cancel label is read from here, while OK is a literal.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    private String strTitle = "";
    private String strMsg = "";
    private Component frm;

    public DelayBox(Component comp, String title, String msg) {
        frm = comp;
        strTitle = title;
        strMsg = msg;
    }

    /**
     * Leaves the parent null and the title and message empty until the setters or the
     * three-argument show fill them in.
     */
    public DelayBox() {
    }

    public void setTitle(String title) {
        strTitle = title;
    }

    public void setMsg(String msg) {
        strMsg = msg;
    }

    public void setComponent(Component comp) {
        frm = comp;
    }

    public boolean show() {
        boolean b = false;

        // UIManager defaults are global, so these labels apply to every JOptionPane until the two
        // puts at the end of this method restore them. toString throws a NullPointerException if
        // the Look and Feel lacks either key.
        String strOldBtnNo = UIManager.get("OptionPane.noButtonText").toString();
        String strOldBtnYes = UIManager.get("OptionPane.yesButtonText").toString();
        UIManager.put("OptionPane.noButtonText", rsbMsgs.getString("Cancel"));
        UIManager.put("OptionPane.yesButtonText", "OK");

        JOptionPane optionPane = new JOptionPane();
        // showConfirmDialog is static, so the new instance is only a call site. The call blocks
        // until the dialog closes.
        int i = optionPane.showConfirmDialog(frm, strMsg, strTitle, JOptionPane.YES_NO_OPTION);
        switch (i) {
            // Only YES_OPTION, shown as OK, gives true. Cancel and closing the window both leave
            // false.
            case JOptionPane.YES_OPTION:
                b = true;
                break;
        }

        // Runs only after the dialog has closed, so the relabelled buttons last for this dialog
        // alone.
        UIManager.put("OptionPane.noButtonText", strOldBtnNo);
        UIManager.put("OptionPane.yesButtonText", strOldBtnYes);

        return b;
    }

    /**
     * Stores the three arguments in the fields, so a later no-argument show reuses them, and then
     * repeats the steps of show().
     */
    public boolean show(Component frm, String title, String msg) {
        setComponent(frm);
        setTitle(title);
        setMsg(msg);

        boolean b = false;

        String strOldBtnNo = UIManager.get("OptionPane.noButtonText").toString();
        String strOldBtnYes = UIManager.get("OptionPane.yesButtonText").toString();
        UIManager.put("OptionPane.noButtonText", rsbMsgs.getString("Cancel"));
        UIManager.put("OptionPane.yesButtonText", "OK");

        JOptionPane optionPane = new JOptionPane();
        int i = optionPane.showConfirmDialog(frm, strMsg, strTitle, JOptionPane.YES_NO_OPTION);
        switch (i) {
            case JOptionPane.YES_OPTION:
                b = true;
                break;
        }

        UIManager.put("OptionPane.noButtonText", strOldBtnNo);
        UIManager.put("OptionPane.yesButtonText", strOldBtnYes);

        return b;
    }
}
