/*
 * Checked exception for an incomplete restriction, carrying no state of its own.
 */
package com.ixtedor.common.ontology.model;

public class IncompleteRestrictionException extends Exception {
}
