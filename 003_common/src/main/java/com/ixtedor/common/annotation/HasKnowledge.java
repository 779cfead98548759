/*
 * Annotation that tags code with a knowledge description and its category.
 */
package com.ixtedor.common.annotation;

public @interface HasKnowledge {

    public enum Type {CONSTRAINT, NOMENCLATURE, PROCEDURALK, CALCULATION};

    String description();

    Type type();
}
