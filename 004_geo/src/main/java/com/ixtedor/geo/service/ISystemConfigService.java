/*
 * Contract for registering property files and the execution environment, each against a session
 * id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.config.EnumExecutionEnvironment;

import java.util.Properties;
import java.util.UUID;

public interface ISystemConfigService {
    
    void addPropertyFile(Properties props, UUID sessionId);
    
    void setExecutionEnvironment(EnumExecutionEnvironment env, UUID sessionId);
    
}
