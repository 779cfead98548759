/*
 * Declares an empty public class that adds nothing beyond what Object provides.
 */
package com.ixtedor.geo.model.datamodel.validators;

public class CompositionValidatorImpl {
}
