package com.ixtedor.docbase.ws;

/**
 * A field of the atlas category in the document base: its name there and its ID.
 */
public class CustomField {

    private final String categoryName;
    private final Integer fieldId;

    public CustomField(String categoryName, Integer fieldId) {
        this.categoryName = categoryName;
        this.fieldId = fieldId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getFieldId() {
        return fieldId;
    }
}
