package com.ixtedor.common.plugin;

import com.ixtedor.common.io.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Keeps the plug-ins (jar or zip files) in one folder: lists, installs (copies in)
 * and uninstalls (deletes) them. The name and version of a plug-in come from the
 * "Plugin-Name" and "Plugin-Version" entries of its manifest, or else from its
 * file name and 0.
 */
public class PluginManager {

    private static final String ATTR_NAME = "Plugin-Name";
    private static final String ATTR_VERSION = "Plugin-Version";

    private final File dirPlugins;

    /**
     * @param pluginDirectory folder holding the plug-ins; created by the first install
     */
    public PluginManager(File pluginDirectory) {
        this.dirPlugins = pluginDirectory;
    }

    /**
     * Lists the installed plug-ins, in the order of their file names.
     */
    public List<AbstractPluginDescriptor> getAvailablePlugins() {
        List<AbstractPluginDescriptor> lstPlugins = new ArrayList<AbstractPluginDescriptor>();
        File[] files = dirPlugins.listFiles();
        if (files == null) {
            return lstPlugins;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile() && isPluginFile(f)) {
                lstPlugins.add(readDescriptor(f));
            }
        }
        return lstPlugins;
    }

    /**
     * Copies the plug-in file into the plug-in folder.
     * @param path path of a jar or zip file
     * @throws IOException when the file is not a plug-in or can't be copied
     */
    public void install(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile() || !isPluginFile(source)) {
            throw new IOException("Not a plug-in file: " + path);
        }
        dirPlugins.mkdirs();
        FileHelper.copyFile(source.getPath(), new File(dirPlugins, source.getName()).getPath());
    }

    /**
     * Deletes the plug-in file from the plug-in folder.
     * @throws IOException when the file can't be deleted
     */
    public void uninstall(AbstractPluginDescriptor descriptor) throws IOException {
        File f = ((FilePluginDescriptor) descriptor).getFile();
        if (f.exists() && !f.delete()) {
            throw new IOException("Could not delete " + f.getPath());
        }
    }

    private static boolean isPluginFile(File f) {
        String name = f.getName().toLowerCase();
        return name.endsWith(".jar") || name.endsWith(".zip");
    }

    private static AbstractPluginDescriptor readDescriptor(File f) {
        String name = f.getName();
        int version = 0;
        try {
            JarFile jar = new JarFile(f);
            try {
                Manifest mf = jar.getManifest();
                if (mf != null) {
                    Attributes attrs = mf.getMainAttributes();
                    if (attrs.getValue(ATTR_NAME) != null) {
                        name = attrs.getValue(ATTR_NAME).trim();
                    }
                    if (attrs.getValue(ATTR_VERSION) != null) {
                        version = Integer.parseInt(attrs.getValue(ATTR_VERSION).trim());
                    }
                }
            } finally {
                jar.close();
            }
        } catch (IOException ex) {
            // Not readable as a jar: the file name stands for the plug-in.
        } catch (NumberFormatException ex) {
            version = 0;
        }
        return new FilePluginDescriptor(name, version, f);
    }

    /**
     * Descriptor of a plug-in file of the folder.
     */
    private static class FilePluginDescriptor extends AbstractPluginDescriptor {

        private final File file;

        FilePluginDescriptor(String name, int version, File file) {
            super(name, version);
            this.file = file;
        }

        File getFile() {
            return file;
        }
    }
}
