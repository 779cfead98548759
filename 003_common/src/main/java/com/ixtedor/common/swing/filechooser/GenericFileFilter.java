/*
 * Filters chooser entries by extension. Directories always pass, and other files pass when their
 * name ends with a dot and one of the added extensions, compared case-insensitively. Extensions
 * keep their insertion order: the first one is the default extension, and all of them are listed
 * after the description.
 */
package com.ixtedor.common.swing.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * <p>Utiliser cette classe pour filtrer des
 * fichiers selon leur extension.</p>
 *
 * <code>
 *  fileChooser.addChoosableFileFilter(new GenericFileFilter("txt", "Fichiers texte"));
 * </code>
 *
 */
public class GenericFileFilter extends FileFilter {
    private List  acceptedExtensions = new ArrayList();
    private String description        = "";

    public GenericFileFilter() {
        super();
    }

    public GenericFileFilter(String extension, String description) {
        this();
        addExtension(extension);
        setDescription(description);
    }

    /**
     * With no extension added, only directories are accepted. With "txt", "NOTES.TXT" matches
     * because both sides are lowered, but a file named just "txt" does not, since the dot is
     * required.
     */
    public boolean accept(File f)
    {
        boolean    accepted      = false;
        String     name          = f.getName();

        if (f.isDirectory())
            accepted = true;
        else {
            for (int i = 0; i < acceptedExtensions.size(); i++) {
                if (name.toLowerCase().endsWith("." + ((String) acceptedExtensions.get(i)).toLowerCase())) {
                    accepted = true;
                    break;
                }
            }
        }

        return accepted;
    }

    /**
     * Extensions are shown as added, not lowered. For example, "jpg" and "jpeg" with the
     * description "Images" give "Images (*.jpg;  *.jpeg)", and no extensions give "Images ()".
     */
    public String getDescription()
    {
        StringBuffer extensions = new StringBuffer();

        extensions.append('(');

        for (int i = 0; i < acceptedExtensions.size(); i++) {
            extensions.append("*.");
            extensions.append((String) acceptedExtensions.get(i));

            if (i + 1 < acceptedExtensions.size()) {
                extensions.append(";  ");
            }
        }

        extensions.append(')');

        return description + " " + extensions.toString();
    }

    public void addExtension(String ext) {
        acceptedExtensions.add(ext);
    }

    public void setDescription(String desc) {
        description = desc;
    }

    /**
     * Returns the first extension added, or null if none was added.
     */
    public String getDefaultExtension() {
        if (acceptedExtensions.size() != 0) {
            return ((String) acceptedExtensions.get(0));
        } else {
            return null;
        }
    }

    /**
     * Takes the lowercase text after the last dot: "a.TAR.GZ" gives "gz", while ".profile" (dot
     * first) and "name." (dot last) give null.
     */
    public static String getExtension(String path) {
        String ext = null;
        String name = path;
        int    i   = name.lastIndexOf('.');

        if ((i > 0) && (i < name.length() - 1)) {
            ext = name.substring(i + 1).toLowerCase();
        }

        return ext;
    }
}
