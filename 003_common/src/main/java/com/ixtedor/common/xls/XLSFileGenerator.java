package com.ixtedor.common.xls;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Instances are obtained through XLSFileGeneratorFactory.newXLSFileGenerator().
 */
public interface XLSFileGenerator {

	/**
     * Exports a List to an Excel file.
     * @param fileOut the Excel file
     * @param table the table to export consisting of ArrayLists row. Each row contains a the cells with Strings as objects.
     * A user can use & as the first character to make the fontcell bold
     * @param worksheetName
     * @throws java.io.IOException
	 */
	public abstract void export(File fileOut, List table, String worksheetName) throws IOException;
}
