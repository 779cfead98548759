package com.ixtedor.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Contains some generic functions for files and directories
 */
public class FileHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private FileHelper() {
    }

    /**
     * Tells whether files can be written in the given directory. The test creates
     * (and deletes) a temporary file there, which also works where the file system
     * permissions do not tell the truth.
     * @param strDirectory
     * @return
     */
    public static boolean canWrite(String strDirectory) {
        if (strDirectory == null) {
            return false;
        }
        File dir = new File(strDirectory);
        if (!dir.isDirectory()) {
            return false;
        }
        try {
            File test = File.createTempFile("wrt", ".tmp", dir);
            test.delete();
            return true;
        } catch (IOException ex) {
            return false;
        } catch (SecurityException ex) {
            return false;
        }
    }

    /**
     * Copies a file, replacing the destination. Missing parent directories of the
     * destination are created.
     * @param strSource
     * @param strDest
     * @throws IOException
     */
    public static void copyFile(String strSource, String strDest) throws IOException {
        File dest = new File(strDest);
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Files.copy(new File(strSource).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Writes the content of the file held in memory to a new temporary file named
     * after it. The temporary file is deleted when the JVM exits.
     * @param file
     * @return the temporary file
     * @throws IOException
     */
    public static File createTempFile(IxtedorFile file) throws IOException {
        String prefix = file.getPrefix() == null ? "" : file.getPrefix();
        // File.createTempFile needs at least three characters of prefix.
        while (prefix.length() < 3) {
            prefix = prefix + "_";
        }
        String suffix = (file.getSuffix() == null || file.getSuffix().length() == 0) ? null : "." + file.getSuffix();
        File tmp = File.createTempFile(prefix, suffix);
        tmp.deleteOnExit();
        OutputStream out = new FileOutputStream(tmp);
        try {
            if (file.getContent() != null) {
                out.write(file.getContent());
            }
        } finally {
            out.close();
        }
        return tmp;
    }

    /**
     * Deletes a directory with all its content. A plain file is deleted too.
     * @param dir
     * @return true when everything was deleted
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !(dir.exists() || Files.isSymbolicLink(dir.toPath()))) {
            return false;
        }
        boolean deleted = true;
        // A link is removed itself; what it points to is left alone.
        File[] children = Files.isSymbolicLink(dir.toPath()) ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteDir(child);
            }
        }
        return dir.delete() && deleted;
    }

    /**
     * Reads the whole content of a file.
     * @param file
     * @return
     * @throws IOException
     */
    public static byte[] getByteArrayFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Returns the file name without its extension ("photo.jpg" gives "photo").
     * @param file
     * @return
     */
    public static String getPrefix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Returns the extension of the file name without the dot ("photo.jpg" gives
     * "jpg"), or an empty string when the name has none.
     * @param file
     * @return
     */
    public static String getSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
