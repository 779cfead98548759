package com.ixtedor.common.xls.impl;

import com.ixtedor.common.xls.XLSFileGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class XLSFileGeneratorImpl implements XLSFileGenerator {

	/**
     * Exports a List to an Excel file.
     *
     * @param fileOut the Excel file
     * @param table the table to export consisting of ArrayList's row. Each row contains the cells as objects.
     * A user can use & as the first character to make the fontcell bold
     * @param worksheetName
     */
    @Override
	public void export(File fileOut, List table, String worksheetName) throws IOException {
		WritableWorkbook workbook = Workbook.createWorkbook(fileOut);
		// The export writes a single sheet, placed at index 0.
		WritableSheet sheet = workbook.createSheet(worksheetName, 0);
		try {
			WritableFont fontArial10Bold = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
			WritableCellFormat formatArial10Bold = new WritableCellFormat(fontArial10Bold);
			WritableFont fontArial10 = new WritableFont(WritableFont.ARIAL,10);
			WritableCellFormat formatArial10 = new WritableCellFormat(fontArial10);
            WritableCellFormat integerFormat = new WritableCellFormat(NumberFormats.INTEGER);
            WritableCellFormat floatFormat = new WritableCellFormat(NumberFormats.FLOAT);
            ArrayList columnWidth = new ArrayList(); // For the column width

		  //********************* Export table to Workbook **************************************

			for (int i = 0; i < table.size(); i ++) {
				// Every row must be an ArrayList. Row index i becomes the sheet row and element
				// index j the column.
				ArrayList row = (ArrayList) table.get(i);
				for (int j = 0; j < row.size(); j ++) {
					Object cell = row.get(j);
                    // Only Integer, Float and String cells are written; any other object,
                    // including null, leaves the cell empty.
                    if (cell instanceof Integer) {
                        jxl.write.Number number = new jxl.write.Number(j, i, ((Integer)cell).doubleValue(), integerFormat);
                        sheet.addCell(number);
                    } else if (cell instanceof Float) {
                        jxl.write.Number number = new jxl.write.Number(j, i, ((Float)cell).doubleValue(), floatFormat);
                        sheet.addCell(number);
                    } else if (cell instanceof String) {
                        String strcell = (String) cell;

                        // Field for change column width
                        if (j > (columnWidth.size() - 1)) {
						  columnWidth.add(new Integer (strcell.length())); // Set originally
                        } else if (((Integer)columnWidth.get(j)).intValue() < strcell.length()) {
						  columnWidth.set(j, new Integer (strcell.length())); // Set again
						}
                        // A leading & selects the bold format and is stripped from the written
                        // text.
                        if (strcell.startsWith("&")) {
                            sheet.addCell((WritableCell) new Label(j, i, strcell.substring(1), formatArial10Bold));
                        } else {
                            sheet.addCell((WritableCell) new Label(j, i, strcell, formatArial10));
                        }
                    }
				 }
			}

            // Here the column widths are set
			for(int i = 0; i < columnWidth.size(); i ++){
		  		// The width is 0.9 times the longest string length, truncated, so 12 characters
		  		// give 10.
		  		sheet.setColumnView(i, new Float(.9 * ((Integer)columnWidth.get(i)).intValue()).intValue());
			}

		} catch (WriteException e) {
			e.printStackTrace();
			try {
				workbook.close();
			} catch (WriteException ex) {
				ex.printStackTrace();
			}
			throw new IOException(e.getMessage(), e);
		}

        // Close workbook
        try {
            workbook.write();
        } finally {
            try {
                workbook.close();
            } catch (WriteException ex) {
                // Write error
                ex.printStackTrace();
            }
        }
    }
}
