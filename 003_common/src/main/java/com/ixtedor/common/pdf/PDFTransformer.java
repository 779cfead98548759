package com.ixtedor.common.pdf;

import java.util.HashMap;

/**
 * Converts an HTML file to PDF through a stylesheet. Parameter keys are used as stylesheet
 * parameter names.
 */
public interface PDFTransformer {
	/**
	 * Convierte el contenido del fichero indicado en formato pdf
	 * @param inputHtmlFile fichero html
	 * @param outputPdfFile fichero pdf destino
	 * @return boolean exito/fracaso en el proceso
	 */
	public boolean transform(String inputHtmlFile, String outputPdfFile, boolean isEvaluationVersion);
	/**
	 * Asigna los parametros de transformacion
	 * @param hashMap hashMap con los parametros a utilizar en la transformación
	 */
	public void setTransformerParameters(HashMap hashMap);
}
