/*
 * Region bean that holds no data; its country, state and place getters each return null.
 */
package com.ixtedor.common.beans;

public class Region
{
    public Region()
    {
    }

    public com.ixtedor.common.beans.IDObject getCountry()
    {
        return null;
    }

    public com.ixtedor.common.beans.IDObject getState()
    {
        return null;
    }

    public com.ixtedor.common.beans.IDObject getPlace()
    {
        return null;
    }
}
