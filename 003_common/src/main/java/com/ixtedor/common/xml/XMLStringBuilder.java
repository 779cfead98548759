/*
 * Gathers text into one StringBuilder, dropping null pieces, so XML output can be built up step by
 * step.
 */
package com.ixtedor.common.xml;

public class XMLStringBuilder {
    private StringBuilder buffer = new StringBuilder();


    public XMLStringBuilder(){}

    public XMLStringBuilder(String value){
        this.append(value);
    }

    /**
     * Returns the inner StringBuilder rather than this object, so chained appends go straight to
     * that buffer.
     */
    public StringBuilder append(String value){
        if (value != null){
            this.buffer.append(value);
        }
        return this.buffer;
    }

    @Override
    public String toString(){
        return buffer.toString();
    }

    public int length(){
        return buffer.length();
    }
}
