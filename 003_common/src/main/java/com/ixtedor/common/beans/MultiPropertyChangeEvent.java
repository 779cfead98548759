package com.ixtedor.common.beans;

import java.beans.PropertyChangeEvent;

/**
 *  When multiple properties can be changed simultaneously on a certain object the values must be registered
 *  not only as a combination of the code+description and its specific representation.
 *  <br>Moreover, the general properties are referred to using the concatenation of the object id and sub-object id:
 *  <c>objectID.subObjectID</c>.
 *
 **/
public class MultiPropertyChangeEvent extends PropertyChangeEvent {
    private Object objSubOldValue;
    private Object objSubNewValue;
    private String strSubPropName;
    private String strMainPropName;

    public MultiPropertyChangeEvent(Object source, String mainPropertyName, String subPropertyName, Object objGeneralOldValue, Object objGeneralNewValue, Object objOldValue, Object objNewValue) {
        // The base property name joins the main and sub names with a dot. For example, "user" and
        // "name" give "user.name". The general old and new values go to the base event, and the
        // sub-property values are kept apart.
        super(source, mainPropertyName + '.' + subPropertyName, objGeneralOldValue, objGeneralNewValue);
        objSubOldValue = objOldValue;
        objSubNewValue = objNewValue;
        strMainPropName = mainPropertyName;
        strSubPropName = subPropertyName;
    }

    public String getMainPropertyName()
    {
        return strMainPropName;
    }

    public String getSubPropertyName()
    {
        return strSubPropName;
    }

    public Object getSubPropertyOldValue()
    {
        return objSubOldValue;
    }

    public Object getSubPropertyNewValue()
    {
        return objSubNewValue;
    }


}
