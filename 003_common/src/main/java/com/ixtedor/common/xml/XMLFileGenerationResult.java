package com.ixtedor.common.xml;

import java.util.List;

/**
 * Outcome of generating one XML file: a success flag, a numeric result code, the file name and any
 * exceptions collected during generation.
 */
public interface XMLFileGenerationResult {

	/**
	 * This method returns if the XML file was generated successfully
	 * @return if the XML file was generated successfully
	 */
	public boolean isSuccess();

	/**
	 * This method returns an integer value that contains information specific of the XML file generation process
	 * @return integer value that contains information specific of the XML file generation process
	 */
	public int getResult();

	/**
	 * This method returns the name of the file that was generated
	 * @return the name of the file that was generated
	 */
	public String getFile();

	/**
	 * This method sets the name of the generated XML file
	 * @param file
	 */
	public void setFile(String file);

	/**
	 * This method returns a list containing the exceptions that were generated (if any)
	 * during the XML file generation process
	 * @return the list containing the exceptions that were generated (if any) during the XML file generation process
	 */
	public List<Exception> getExceptions();

	/**
	 * This method adds an Exception in the list of exceptions
	 * @param ex the exception to add
	 */
	public void addException(Exception ex);

}
