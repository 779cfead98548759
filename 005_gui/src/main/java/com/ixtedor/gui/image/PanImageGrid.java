package com.ixtedor.gui.image;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel that shows objects in a grid of fixed-size table cells, optionally
 * split into pages.
 */
public class PanImageGrid<T> extends JPanel {

    public static final int HORIZONTAL_SCROLL = 0;

    public static final int VERTICAL_SCROLL = 1;

    private int scrollType; // Defines if the grid has horizontal or vertical scroll

    public static final int SHOW_ALL_IMAGES = 0;

    public static final int SHOW_DEFINED_AMOUNT = 1;

    private int showMode;

    // Sizes of the cells
    private int minimalCellWidth = 180;

    private int minimalCellHeight = 140;

    /**
     * Padding on each side of a cell, so the cell pitch is the cell size plus 10 pixels.
     */
    private int spaceAroundImage = 5;

    private JTable imagesTable = new JTable();

    private JScrollPane tableScroll = new JScrollPane();

    private int maxPageImages;

    private List<T> lstObjects;
    
    private Color colorBack;

    private TableCellRenderer tableCellRenderer;

    private int currentPage;
    
    /**
     * Stays 0 until updateFinalPage first runs, so hasNextPage is false until content, a page
     * limit or a refresh is set.
     */
    private int finalPage;

    public PanImageGrid() {
        this(PanImageGrid.VERTICAL_SCROLL);
    }

    /**
     * Creates a new PanImageGrid object.
     * 
     * @param scroll
     *            Defines if the image panel has scroll in eacc line or column.
     */
    public PanImageGrid(int scroll) {
        this(scroll, SHOW_ALL_IMAGES);
    }

    /**
     * Creates new <code>PanImageGrid</code>.
     * 
     * @param scroll
     *            Defines if the image panel has scroll in eacc line or column.
     * @param showMode
     *            Defines how many images will be shown in a page.
     */
    public PanImageGrid(int scroll, int showMode) {
        initComponents();

        this.showMode = showMode;

        scrollType = scroll;

        // Pages are numbered from 1.
        currentPage = 1;
        lstObjects = new ArrayList<T>();

        tableScroll.setViewportView(imagesTable);

        // Configures layout
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE).add(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, tableScroll,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)));

        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE).add(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, tableScroll,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)));

        colorBack = this.getBackground();

        // Table configuration
        imagesTable.setRowSelectionAllowed(true);
        imagesTable.setColumnSelectionAllowed(true);
        imagesTable.setTableHeader(null);
    }

    /**
     * Sets the scroll type that defines where the cells will be placed,
     * vertically or horizontally.
     * 
     * @param scroll
     *            Defines the scroll of the images. The defaults values are
     *            <code>PanImageGrid.HORIZONTAL_SCROLL</code>,
     *            <code>PanImageGrid.VERTICAL_SCROLL</code>.
     */
    public void setScrollType(int scroll) {
        scrollType = scroll;
    }

    /**
     * Gets the scroll type that defines where the cells will be placed,
     * vertically or horizontally.
     * 
     * @return The scroll type of the panel.
     */
    public int getScrollType() {
        return scrollType;
    }

    /**
     * Changes the <code>showMode</code> property of the control.
     * 
     * @param mode
     *            New <code>showMode</code> value.
     */
    public void setShowMode(int mode) {
        // finalPage follows the new mode only after the next refresh, page limit or content
        // change.
        showMode = mode;
    }

    /**
     * Gets the <code>showMode</code> property of the control.
     * 
     * @return The <code>showMode</code> property of the control.
     */
    public int getShowMode() {
        return showMode;
    }

    /**
     * Sets the width value of each cell.
     * 
     * @param width
     *            Cell width.
     */
    public void setCellWidth(int width) {
        minimalCellWidth = width;
    }

    /**
     * Sets the height value of each cell.
     * 
     * @param height
     *            Cell height.
     */
    public void setCellHeight(int height) {
        minimalCellHeight = height;
    }

    /**
     * Adds an event to click interface of <code>PanImageGrid</code>.
     * 
     * @param ta
     *            Event to click interface.
     */
    public void addClickedEvent(final TableAction ta) {
        // Each call adds a separate listener. The value passed on is whatever the cell holds, an
        // empty string for unfilled cells.
        imagesTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 1) {
                    int row = imagesTable.rowAtPoint(new Point(evt.getX(), evt.getY()));
                    int col = imagesTable.columnAtPoint(new Point(evt.getX(), evt.getY()));

                    Object obj = imagesTable.getValueAt(row, col);
                    ta.onClick(obj);
                }
            }
        });
    }

    /**
     * Adds a listener to the row and column selection changes of the table.
     * 
     * @param ll
     *            Listener to add.
     */
    public void addSelectionListener(ListSelectionListener ll) {
        imagesTable.getSelectionModel().addListSelectionListener(ll);
        // Both models are listened to because column selection is on, and moving within a row
        // changes only the column selection.
        imagesTable.getColumnModel().getSelectionModel().addListSelectionListener(ll);
    }

    /**
     * Sets the <code>TableCellRenderer</code> that will render the objects
     * shown in <code>PanImageGrid</code>. It is applied to the columns on the
     * next table refresh.
     * 
     * @param tcr
     *            <code>TableCellRenderer</code> to apply for render process.
     */
    public void setCellRenderer(TableCellRenderer tcr) {
        tableCellRenderer = tcr;
    }

    /**
     * Sets the full content that the panel will shows.
     * 
     * @param objs
     *            Objects content.
     */
    public void setTableContent(List<T> objs) {
        // The list is kept by reference, and currentPage is left unchanged. When currentPage is
        // past the new final page, the next refresh fills no cells.
        lstObjects = objs;
        
        updateFinalPage();
    }

    /**
     * Removes all the objects added in the panel.
     */
    public void clearTableContent() {
        lstObjects = new ArrayList<T>();
        
        updateFinalPage();
    }

    /**
     * Adds a object to be shown in panel.
     * 
     * @param obj
     *            Object to add.
     */
    public void addTableContent(T obj) {
        lstObjects.add(obj);
        
        updateFinalPage();
    }

    /**
     * Gets the objects were added to panel.
     * 
     * @return A <code>List</code> with the added objects.
     */
    public List<T> getTableContent() {
        return lstObjects;
    }
    
    /**
     * Calculates the final page number, according to the objects amount, setted images to show by
     * page and image shows mode.
     */
    private void updateFinalPage() {
        finalPage = 1;
        
        if ((showMode == SHOW_DEFINED_AMOUNT) && (maxPageImages > 0)) {
            if ((lstObjects != null) && (lstObjects.size() > 0)) {
                // Ceiling division: 95 objects at 40 per page give 2 full pages plus a partial
                // one, so finalPage is 3. Empty content, SHOW_ALL_IMAGES or a non-positive limit
                // leave it at 1.
                finalPage = lstObjects.size() / maxPageImages;
    
                if ((lstObjects.size() % maxPageImages) > 0) {
                    finalPage += 1;
                }
            }
        }
    }

    /**
     * Sets the background color of the table and its scroll pane.
     * 
     * @param color
     *            New <code>Color</code>.
     */
    public void setBackgroundColor(Color color) {
        colorBack = color;
    }

    /**
     * Causes the panel to update its table content.
     */
    public void refreshTable() {
    	// The model is rebuilt on every call from the current size, mode, page and settings.
    	updateFinalPage();
    	
        int width = this.getWidth();
        int height = this.getHeight();

        int rowCount = -1;
        int colCount = -1;

        if (scrollType == HORIZONTAL_SCROLL) {
            // Horizontal grids fix the row count from the height and grow columns. For example, a
            // height of 300 with 140 pixel cells gives 300 / 150 = 2 rows. Before layout the size
            // is 0, hence the floor of 1.
            rowCount = height / (minimalCellHeight + (2 * spaceAroundImage));

            if (rowCount <= 0) {
                rowCount = 1;
            }
        } else if (scrollType == VERTICAL_SCROLL) {
            // Vertical grids fix the column count from the width and grow rows.
            colCount = width / (minimalCellWidth + (2 * spaceAroundImage));

            if (colCount <= 0) {
                colCount = 1;
            }
        }

        // In horizontal mode colCount is still -1, so the model starts with no columns.
        imagesTable.setModel(new ImageTableModel(colCount));
        imagesTable.setRowHeight(minimalCellHeight + (2 * spaceAroundImage));

        // Turn off auto-resizing
        imagesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        int curRow = -1;
        int curCol = -1;

        // Filler row or column of empty strings, so cells the loop never reaches hold "" rather
        // than null.
        Object[] aux = null;

        if (scrollType == VERTICAL_SCROLL) {
            if (colCount != -1) {
                aux = new Object[colCount];

                for (int i = 0; i < colCount; i++) {
                    aux[i] = "";
                }
            }
        } else {
            if (rowCount != -1) {
                aux = new Object[rowCount];

                for (int i = 0; i < rowCount; i++) {
                    aux[i] = "";
                }
            }
        }

        imagesTable.setBackground(colorBack);
        tableScroll.setBackground(colorBack);
        imagesTable.setShowGrid(false);

        // Defines initial and final interval to shows in grid according to
        // show mode of grid
        int initialImageIndex;

        // A SHOW_DEFINED_AMOUNT grid without a positive limit behaves like SHOW_ALL_IMAGES.
        if ((showMode == SHOW_ALL_IMAGES) || ((showMode == SHOW_DEFINED_AMOUNT) && (maxPageImages <= 0))) {
            initialImageIndex = 0;
        } else {
            // Page 2 with 40 per page starts at index 40 and ends at 79, clamped to the last
            // object.
            initialImageIndex = (currentPage - 1) * maxPageImages;
        }

        int lastImageIndex;

        if ((showMode == SHOW_ALL_IMAGES) || ((showMode == SHOW_DEFINED_AMOUNT) && (maxPageImages <= 0))) {
            // Empty content gives -1, so filling and column setup are skipped.
            lastImageIndex = lstObjects.size() - 1;
        } else {
            lastImageIndex = initialImageIndex + (maxPageImages - 1);

            if (lastImageIndex > (lstObjects.size() - 1)) {
                lastImageIndex = lstObjects.size() - 1;
            }
        }

        // Adds images to the table
        T obj;

        for (int i = initialImageIndex; i <= lastImageIndex; i++) {
            obj = lstObjects.get(i);

            if (scrollType == VERTICAL_SCROLL) {
                // A new row is started for the first object and whenever the current one is full.
                if ((curCol >= colCount) || ((curCol == -1) && (curRow == -1))) {
                    ((ImageTableModel) imagesTable.getModel()).addRow(aux);
                    curCol = 0;
                    curRow++;
                }
            } else {
                // Columns are started the same way in horizontal mode and filled top to bottom.
                if ((curRow >= rowCount) || ((curCol == -1) && (curRow == -1))) {
                    ((ImageTableModel) imagesTable.getModel()).addColumn("", aux);
                    curRow = 0;
                    curCol++;
                }
            }

            ((ImageTableModel) imagesTable.getModel()).setValueAt(obj, curRow, curCol);

            if (scrollType == VERTICAL_SCROLL) {
                curCol++;
            } else {
                curRow++;
            }
        }

        if (lastImageIndex >= 0) {
            int lastColumn;

            // In horizontal mode, columns were added one by one and curCol is the index of the
            // last one. In vertical mode, all colCount columns exist from the model constructor.
            if (colCount <= 0) {
                lastColumn = curCol;
            } else {
                lastColumn = colCount - 1;
            }

            // Widths and renderer must be set after filling. A new model, and each addColumn,
            // makes the table recreate its TableColumn objects, which drops earlier settings.
            for (int i = 0; i <= lastColumn; i++) {
                TableColumn col = imagesTable.getColumnModel().getColumn(i);
                // Fixed widths with auto-resize off keep each column at the cell pitch, so extra
                // columns scroll instead of shrinking.
                col.setPreferredWidth(minimalCellWidth + (2 * spaceAroundImage));

                if (tableCellRenderer != null) {
                    col.setCellRenderer(tableCellRenderer);
                }
            }
        }
    }

    /**
     * Defines the maximal number of images showed in a page, according to show
     * mode of grid.
     * 
     * @param max
     *            New maximal value.
     */
    public void setMaximalPageImages(int max) {
        // Only finalPage is updated; the shown cells change on the next refresh.
        maxPageImages = max;
        
        updateFinalPage();
    }

    /**
     * Checks whether there is a page after the current one.
     * 
     * @return <code>true</code> if there is a next page.
     */
    public boolean hasNextPage() {
        if (currentPage < finalPage) {
            return true;
        }

        return false;
    }

    /**
     * Checks whether there is a page before the current one.
     * 
     * @return <code>true</code> if there is a previous page.
     */
    public boolean hasPreviousPage() {
        if (currentPage > 1) {
            return true;
        }

        return false;
    }

    /**
     * Gets the current page number.
     * 
     * @return Number of current page.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Gets the final page number.
     * 
     * @return Number of final page.
     */
    public int getFinalPage() {
        return finalPage;
    }

    /**
     * Sets a number to current page and updates table. The page number verifies
     * is a valid page. If the page isn't valid, the current page not to be
     * setted.
     * 
     * @param page
     *            Number of page to go.
     * 
     * @return <code>true</code> if page was setted with success; else
     *         <code>false</code>.
     */
    public boolean goPage(int page) {
        // Valid pages run from 1 to finalPage; an invalid page leaves the page and the table
        // unchanged.
        if ((page > 0) && (page <= finalPage)) {
            currentPage = page;
            this.refreshTable();

            return true;
        }

        return false;
    }

    /**
     * Goes to the next page. Verifies is has a next page.
     */
    public void nextPage() {
        if (this.hasNextPage()) {
            currentPage += 1;
            refreshTable();
        }
    }

    /**
     * Goes to the previous page. Verifies is has a previous page.
     */
    public void previousPage() {
        if (this.hasPreviousPage()) {
            currentPage -= 1;
            refreshTable();
        }
    }

    private void initComponents() {
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                // A resize can change how many rows or columns fit, so the grid is rebuilt.
                formComponentResized(evt);
            }
        });
    }

    /**
     * Refresh table content when this component have its size changed.
     *
     * @param evt
     *            Resize event.
     */
    private void formComponentResized(ComponentEvent evt) {
        refreshTable();
    }

    /**
     * Sets the object selected to <code>PanImageGrid</code>.
     * 
     * @param obj
     *            Object that will be selected.
     */
    public void setSelectedObject(T obj) {
        // obj must not be null. Cells are searched row by row and the first equal one is
        // selected; with no match the selection is left as it is. Casting filler strings to T does
        // not fail at run time because of erasure.
        int columnCount = ((DefaultTableModel) imagesTable.getModel()).getColumnCount();
        int rowCount = ((DefaultTableModel) imagesTable.getModel()).getRowCount();
        T cellObj;

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cellObj = (T) ((DefaultTableModel) imagesTable.getModel()).getValueAt(i, j);

                if (obj.equals(cellObj)) {
                    imagesTable.changeSelection(i, j, false, false);

                    return;
                }
            }
        }
    }

    /**
     * Gets the table that holds the cells.
     * 
     * @return The images table.
     */
    public JTable getTable() {
        return imagesTable;
    }

    /**
     * Table model whose cells are not editable.
     */
    class ImageTableModel extends DefaultTableModel {
        /**
         * Creates a new ImageTableModel object.
         * 
         * @param colCount
         *            Initial number of columns; none when not positive.
         */
        public ImageTableModel(int colCount) {
            if (colCount > 0) {
                for (int i = 0; i < colCount; i++) {
                    this.addColumn("");
                }
            }
        }

        /**
         * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int row, int col) {
            // Cells hold components rather than editable values, so clicks never start a cell
            // editor.
            return false;
        }
    }
}
