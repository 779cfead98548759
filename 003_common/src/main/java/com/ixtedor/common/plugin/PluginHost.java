package com.ixtedor.common.plugin;

/**
 * The program that takes plug-ins. It is handed to the plug-in manager dialog
 * together with the PluginManager that installs them.
 */
public interface PluginHost {
}
