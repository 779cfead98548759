/*
 * Prepares a caller's table of rows for spreadsheet export and writes it through an XLS generator
 * obtained from a factory, reporting progress to a listener. export calls exportStarted, inserts
 * label and timestamp rows into the table in place, and writes the file. It then reports
 * exportCompleted with the output directory, or exceptionRaised if any step throws.
 */
package com.ixtedor.counter.controller;

import com.ixtedor.common.exportevent.ProgressAdapter;
import com.ixtedor.common.exportevent.ProgressListener;
import com.ixtedor.common.xls.XLSFileGenerator;
import com.ixtedor.common.xls.XLSFileGeneratorFactory;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class ControllerExportXLS
{

    // Resource bundle
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
    // progress listener
    private ProgressListener progressListener = null;

    /**
     * Class contructor
     *
     * @param listener ProgressListener
     */
    public ControllerExportXLS(ProgressListener listener)
    {
        // A null listener becomes a ProgressAdapter, so export can call progressListener without
        // null checks.
        if (listener == null)
        {
            progressListener = new ProgressAdapter();
        }
        else
        {
            progressListener = listener;
        }
    }

    /**
     * Export data to spreadsheet
     *
     * @param selectedFile File
     * @param table List
     * @param spreadsheet String
     * @param transposed boolean
     */
    public void export(File selectedFile, List table, String spreadsheet, boolean transposed)
    {
        try
        {
            progressListener.exportStarted();

            // Add constituents, points and percentage to the first line
            if (transposed)
            {
                ((List) table.get(0)).add(0, "&" + rsbMsgs.getString("Constituents"));
                ((List) table.get(1)).add(0, "&" + rsbMsgs.getString("Points"));
                ((List) table.get(2)).add(0, "&" + rsbMsgs.getString("Percentage"));
            }
            else
            {
                // Non-transposed data gets its three labels as a new first row. The transposed
                // branch instead prepends one label to each of the first three rows, which must
                // exist and be modifiable.
                List<String> lstItem = new ArrayList<String>();

                lstItem.add("&" + rsbMsgs.getString("Constituents"));
                lstItem.add("&" + rsbMsgs.getString("Points"));
                lstItem.add("&" + rsbMsgs.getString("Percentage"));
                table.add(0, lstItem);
            }

            List<String> lstItem = new ArrayList<String>();

            // Each insert at index 0 pushes earlier rows down, so rows [r1, r2] end as date row,
            // empty row, label row, r1, r2.
            table.add(0, lstItem);

            // Add date and time to the first line
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // Get current date time
            Date date = new Date();
            // Current date time
            String datetime = dateFormat.format(date);

            lstItem = new ArrayList<String>();
            lstItem.add("&" + rsbMsgs.getString("Date"));
            lstItem.add(datetime);

            table.add(0, lstItem);

            // Create a instance of XLS file generator
            XLSFileGenerator xlsGen = XLSFileGeneratorFactory.getFactory().newXLSFileGenerator();

            xlsGen.export(selectedFile, table, spreadsheet);

            // A directory is reported as itself and a file as its parent, which getParent returns
            // as null for a bare name.
            if (selectedFile.isDirectory())
            {
                progressListener.exportCompleted(selectedFile.getAbsolutePath());
            }
            else
            {
                progressListener.exportCompleted(selectedFile.getParent());
            }

        }
        catch (Exception e)
        {
            // Exceptions go to the listener instead of the caller, and exportCompleted is then
            // skipped.
            progressListener.exceptionRaised(e);
        }
    }
}
