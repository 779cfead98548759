/*
 * Carries ConstituentElement rows for a Swing data transfer under a single ArrayList data flavor.
 * Rows are collected with addItem. Each getTransferData call builds a new list holding clones of
 * the rows in their original order. Any other flavor throws UnsupportedFlavorException.
 */
package pointcounter.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Iterator;

public class ItemListTransferable implements Transferable {
    private ArrayList items = new ArrayList();
    public static DataFlavor objectFlavor =
            new DataFlavor(ArrayList.class, "Java ArrayList Object");

    public void addItem(ConstituentElement item) {
        items.add(item);
    }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException {

        if (flavor.equals(objectFlavor)) {
            ArrayList localList = new ArrayList();

            for (Iterator it = items.iterator(); it.hasNext();) {
                ConstituentElement row = (ConstituentElement) it.next();
                ConstituentElement localRow = (ConstituentElement) row.clone();

                localList.add(localRow);
            }

            return localList;
        }

        throw new UnsupportedFlavorException(flavor);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{objectFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(objectFlavor);
    }
}
