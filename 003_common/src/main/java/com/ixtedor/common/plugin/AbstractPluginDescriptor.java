package com.ixtedor.common.plugin;

/**
 * Describes an installed plug-in: its name and its version.
 */
public abstract class AbstractPluginDescriptor {

    private final String strName;
    private final int intVersion;

    protected AbstractPluginDescriptor(String name, int version) {
        this.strName = name;
        this.intVersion = version;
    }

    public String getName() {
        return strName;
    }

    public int getVersion() {
        return intVersion;
    }
}
