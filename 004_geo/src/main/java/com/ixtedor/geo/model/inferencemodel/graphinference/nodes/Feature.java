/*
 * Holds one condition tied to a Chunk, kept outside the node tree. It records a concept and an
 * attribute name, a table and column, an optional source table, an operator and a logical
 * operator, and a float value or value index. The chunk is only stored here; the feature is never
 * added to the chunk's children. Unlike the node classes, Feature does not implement Serializable.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Feature {
    /**
     * This field is set once in the constructor and has no setter.
     */
    private Chunk chkParent = null;
    private int intID;
    private String strConcept;
    private String strAttribute;
    private String strTable;
    private String strColumn;
    /**
     * This stays null until setSourceTable is called and is kept apart from strTable.
     */
    private String strSourceTable = null;
    private String strOperator;
    private String strLogicalOperator;
    /**
     * Starts at -1 until setValueIndex assigns an index.
     */
    private int intValueIndex = -1;
    /**
     * Holds 0.0f until setValue is called.
     */
    private float fltValue;

    /**
     * Concept, attribute, table and column start out null; only their setters fill them.
     */
    public Feature(Chunk parent, int id, String operator,
                   String logicalOperator ) {
        chkParent = parent;
        this.intID = id;
        this.strOperator = operator;
        this.strLogicalOperator = logicalOperator;
    }

    public Chunk getParent() {
        return chkParent;
    }

    public int getID() {
        return intID;
    }

    public void setValue(float value) {
        this.fltValue = value;
    }

    public float getValue() {
        return fltValue;
    }

    public void setValueIndex(int index) {
        this.intValueIndex = index;
    }

    public int getValueIndex() {
        return intValueIndex;
    }

    public void setSourceTable(String table) {
        this.strSourceTable = table;
    }

    public String getSourceTable() {
        return strSourceTable;
    }



    public void setConcept(String concept) {
        this.strConcept = concept;
    }

    public String getConcept() {
        return strConcept;
    }

    public void setAttribute(String attribute) {
        this.strAttribute = attribute;
    }

    public String getAttribute() {
        return strAttribute;
    }

    public void setTable(String table) {
        this.strTable = table;
    }

    public String getTable() {
        return strTable;
    }

    public void setColumn(String column) {
        this.strColumn = column;
    }

    public String getColumn() {
        return strColumn;
    }

    public void setOperator(String operator) {
        this.strOperator = operator;
    }

    public String getOperator() {
        return strOperator;
    }



    public void setLogicalOperator(String logicalOperator) {
        this.strLogicalOperator = logicalOperator;
    }

    public String getLogicalOperator() {
        return strLogicalOperator;
    }


}
