/*
 * Declares adding a Properties set to the system configuration and setting the
 * EnumExecutionEnvironment; both report failure through GenericException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.exception.GenericException;

import java.util.Properties;

public interface IControllerSystemConfig 
{
    public void addPropertyFile(Properties resources) throws GenericException;
    public void setExecutionEnvironment(EnumExecutionEnvironment env) throws GenericException;
}
