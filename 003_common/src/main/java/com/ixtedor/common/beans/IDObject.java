package com.ixtedor.common.beans;

import com.ixtedor.common.string.StringHelper;

import java.io.Serializable;

/**
 *  This bean has a pair (code, name) associated.
 *
 **/
public class IDObject implements Serializable
{

    static final long serialVersionUID = -3845692970229797781L;
    /**
     *  The numeric code as used in the data base... (i.e. user_id)
     *
     **/
    private Double intCode;
    /**
     *  The name used for the bean... (i.e. user_name)<br>
     *  If the name with its accents and symbols as extracted from some Web form or
     *  from the database can be used as a filename there is a helper method:
     *  {@link #getFriendlyFileName() getFriendlyFileName()}.
     *
     **/
    private String strName;

    /**
     * Leaves code and name null until the setters are called.
     */
    public IDObject()
    {
    }

    /**
     *  Creates an object with its code and name already known.
     *
     **/
    public IDObject(Double code,
                               String name)
    {
        intCode = code;
        strName = name;
    }

    /**
     *  Returns the code used for the current object.
     *
     **/
    public Double getCode()
    {
        return intCode;
    }

    /**
     *  Allows the identifier to be defined.
     *
     **/
    public void setCode(Double intCode)
    {
        this.intCode = intCode;
    }

    /**
     *  Returns the name used for the current object.
     *
     **/
    public String getName()
    {
        return strName;
    }

    /**
     *  Allows the name to be defined.
     *
     **/
    public void setName(String strName)
    {
        this.strName = strName;
    }

    /**
     *  Returns a <b>file system</b> friendly name.
     *
     **/
    public String getFriendlyFileName()
    {
        return StringHelper.getFriendlyFileName(strName);
    }

    /**
     * Equality compares only the codes, so two objects with the same code and different names are
     * equal. An object whose code is unset equals only itself.
     */
    @Override
        public boolean equals(Object obj)
            {
                 if ((obj != null) && (obj instanceof IDObject))
                 {
                    return (this.getCode() == null) ? this == obj : this.getCode().equals(((IDObject) obj).getCode());
                 }
                 else
                    return super.equals(obj);
            }

        @Override
        public int hashCode()
            {
                // The hash uses only the code, in line with equals. A null code gives 29 * 7 + 0 =
                // 203.
                int hash = 7;
                hash = 29 * hash + (this.intCode != null ? this.intCode.hashCode() : 0);
                return hash;
            }

        /**
         * Returns the name as stored, which is null until it is set.
         */
        @Override
        public String toString()
        {
            return strName;
        }
}
