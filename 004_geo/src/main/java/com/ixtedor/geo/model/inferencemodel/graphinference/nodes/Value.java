/*
 * A leaf node under an Attribute. It holds a table, a column, an operator, an optional source
 * table, and a float value or value index. Its node name doubles as its string value, so setName,
 * getName, setValue(String) and getValueString all use the same field.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Value extends Node {
    static final long serialVersionUID = 1L;

    private String strTable;
    private String strColumn;
    private String strSourceTable = null;
    private String strOperator;
    /**
     * Stays -1 until setValueIndex is called.
     */
    private int intValueIndex = -1;
    private float fltValue;

    public Value(Attribute parent, int id, String table, String column,
                 String operator)
    {

        this.intID = id;
        this.strTable = table;
        this.strColumn = column;
        this.strOperator = operator;
        this.ndeParent = parent;
        // The name is still null at this point, so the "OR" duplicate check cannot match, and
        // every new value is appended.
        this.ndeParent.addChild(this, "OR");
    }
    
    public String getTable () {
    	return strTable;
    }
    
    public String getColumn () {
    	return strColumn;
    }

    public void setValueIndex(int index) {
        this.intValueIndex = index;
    }

    public int getValueIndex() {
        return intValueIndex;
    }

    public void setValue(float value) {

        this.fltValue = value;
    }

    public float getValue() {

        return fltValue;
    }

    /**
     * This String overload writes the inherited name, not fltValue.
     */
    public void setValue(String value) {

        this.strName = value;
    }

    public void setName(String name) {
        setValue(name);
    }

    public String getValueString() {

        return strName;
    }

    public String getName() {
        return getValueString();
    }


    public void setSourceTable(String table) {
        this.strSourceTable = table;
    }

    public String getSourceTable() {
        return strSourceTable;
    }
    
   
    
    
    public void setOperator(String operator) {
        this.strOperator = operator;
    }

    public String getOperator() {
        return strOperator;
    }

}
