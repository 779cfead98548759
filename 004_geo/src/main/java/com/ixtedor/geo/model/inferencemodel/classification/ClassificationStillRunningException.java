package com.ixtedor.geo.model.inferencemodel.classification;

/**
 * Exception used to indicate a classification attempt while another
 * classification is still running.
 *
 */
public class ClassificationStillRunningException extends RuntimeException {
}
