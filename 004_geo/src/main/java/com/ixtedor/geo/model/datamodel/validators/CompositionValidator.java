/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ixtedor.geo.model.datamodel.validators;

public class CompositionValidator {
}
