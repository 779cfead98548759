/*
 * Once started, runs an HTML export of the given items to one file in the given locale on its own
 * thread; progress goes to an ExportProgressListener built from the owning frame.
 */
package pointcounter.ui;

import java.util.List;
import java.util.Locale;

class ExportThread extends Thread {
    final List items;
    final String fileName;
    final Locale locale;
    final MainFrame owner;

    ExportThread(MainFrame owner, List items, String fileName, Locale locale) {
        this.owner = owner;
        this.items = items;
        this.fileName = fileName;
        this.locale = locale;
    }

    @Override
    public void run() {
        new HtmlExporter(new ExportProgressListener(owner, owner)).exportAll(items, fileName, locale);
    }
}
