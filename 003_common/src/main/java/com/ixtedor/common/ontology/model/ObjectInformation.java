/*
 * Holds a name fixed at construction and an info object that stays null unless a string is passed
 * in, and that setInfo can replace with any object.
 */
package com.ixtedor.common.ontology.model;

/**
 * This class is a basic information node.
 */
public class ObjectInformation {

    String p_strName = "";

    Object p_objInfo = null;

    public ObjectInformation(String name)
    {
        p_strName = name;
    }

    public ObjectInformation(String name, String info)
    {
        p_strName = name;
        p_objInfo = info;
    }

    public void setInfo(Object info)
    {
        p_objInfo = info;
    }

    public String getName(){return p_strName;}
    public Object getInfo(){return p_objInfo;}

}
