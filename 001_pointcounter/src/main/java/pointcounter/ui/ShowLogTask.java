package pointcounter.ui;

import com.ixtedor.common.swing.logviewer.DiagShowLog;

import java.awt.Cursor;

import javax.swing.JFrame;

import pointcounter.config.SystemConfig;

class ShowLogTask implements Runnable {

    final JFrame frame;
    final MainFrame owner;

    ShowLogTask(MainFrame mainframe, JFrame frame) {
        this.owner = mainframe;
        this.frame = frame;
    }

    /**
     * Shows the log dialog for the owner's clientUuid, then sets the owner's cursor to
     * Cursor.DEFAULT_CURSOR.
     */
    public void run() {
        DiagShowLog diaglog = new DiagShowLog(this.frame, false, SystemConfig.getInstance(owner.clientUuid).getOutputLog());
        diaglog.setVisible(true);
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
