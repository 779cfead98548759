/*
 * Holds the updater's settings as plain fields (paths, version, locale, update host and list name)
 * and derives the descriptor path and the list URLs from them. The setters for the update
 * directory, the user version home and the Java directory add a trailing separator, so file names
 * can be appended directly.
 */
package com.ixtedor.common.updater;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Information class which is used as constructor parameter. 
 */
public class UpdateInfo {

    private boolean debugMode;
    private String defaultUpdateHost;
    private String updateDirectory;
    private String updateListFile;
    private String updateDescriptorFile;
    private String userVersionHome;
    private Locale locale;
    private String systemVersion;
    private String javaDir;
    private String systemDir;
    private String systemJar;
    private String updaterJar;

    /**
     * Appends File.separator only when it is missing, so /opt/app and /opt/app/ both become
     * /opt/app/ where the separator is a slash.
     */
    private String adjustDir(String dir) {
        String adjusted = dir;

        if (!dir.endsWith(File.separator)) {
            adjusted += File.separator;
        }

        return adjusted;
    }

    public void setDebugMode(boolean b) {
        debugMode = b;
    }

    public void setUpdateDirectory(String updateDirectory) {
        this.updateDirectory = adjustDir(updateDirectory);
    }

    public void setUpdateDescriptorFile(String updateDescriptorFile) {
        this.updateDescriptorFile = updateDescriptorFile;
    }

    public void setDefaultUpdateHost(String updateHost) {
        defaultUpdateHost = updateHost;
    }

    public void setUpdateListFile(String updateListFile) {
        this.updateListFile = updateListFile;
    }

    public void setUserVersionHome(String userVersionHome) {
        this.userVersionHome = adjustDir(userVersionHome);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setSystemVersion(String version) {
        this.systemVersion = version;
    }

    public void setJavaDir(String javaDir) {
        this.javaDir = adjustDir(javaDir);
    }

    public void setSystemDir(String systemDir) {
        // Unlike the directory setters above, this one stores systemDir as given, without a
        // trailing separator.
        this.systemDir = systemDir;
    }

    public void setSystemJar(String systemJar) {
        this.systemJar = systemJar;
    }

    public void setUpdaterJar(String updaterJar) {
        this.updaterJar = updaterJar;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public String getUpdateDescriptorFile() {
        return this.updateDescriptorFile;
    }

    public String getUpdateDirectory() {
        return this.updateDirectory;
    }

    /**
     * Plain concatenation relies on setUpdateDirectory having added the separator: /upd/ and
     * desc.xml give /upd/desc.xml.
     */
    public String getUpdateDescriptorPath() {
        return updateDirectory + updateDescriptorFile;
    }

    public String getUpdateListFile() {
        return updateListFile;
    }

    public String getDefaultUpdateHost() {
        return this.defaultUpdateHost;
    }

    public URL getDefaultUpdateListURL() {
        return getCustomUpdateListURL(defaultUpdateHost);
    }

    /**
     * The result is host, a slash and the list file name, so the host must include the protocol. A
     * string that does not form a URL is printed and null is returned.
     */
    public URL getCustomUpdateListURL(String host) {
        URL url = null;

        try {
            url = new URL(host + "/" + updateListFile);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }

        return url;
    }

    public String getUserVersionHome() {
        return userVersionHome;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getJavaDir() {
        return javaDir;
    }

    public String getSystemDir() {
        return systemDir;
    }

    public String getSystemJar() {
        return systemJar;
    }

    public String getUpdaterJar() {
        return updaterJar;
    }
}
