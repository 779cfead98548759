package com.ixtedor.common.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Automatic extraction of commands from a script file.
 */
public class ScriptHelper {

    /** Charset used to read script input streams. */
    public static String DEFAULT_CHARSET = "Cp1252";

    /**
     * Prevents instantiation - all the tool required is its static methods.
     */
    private ScriptHelper() {
    }

    /**
     *
     * Extracts the commands from the script file whose path is specified.
     *
     * @param scriptPath Full path of the file script to be extracted.
     * @param separator Command separator for the databaes involved.
     * @return A list of the extracted commands (one item per command).
     * @throws FileNotFoundException The specified path for the script file
     *   seems to point to a non existent file.
     * @throws IOException There was a problem reading the script file.
     */
    public static List<String> extractCommands(String scriptPath, String separator)
            throws FileNotFoundException, IOException {

        File file = new File(scriptPath);
        List<String> arCmds = extractCommands(file, separator);

        return arCmds;
    }

    /**
     * Extracts the commands from the script file.
     * @param file File reference to be extracted.
     * @param separator Command separator for the databaes involved.
     * @return A list of the extracted commands (one item per command).
     * @throws IOException There was a problem reading the script file.
     */
    public static List<String> extractCommands(File file, String separator)
            throws IOException {

        // FileReader decodes with the platform default charset, not DEFAULT_CHARSET.
        BufferedReader bufReader = new BufferedReader(new FileReader(file));

        return extractCommands(bufReader, separator);
    }

    /**
     * Extracts the commands from the script reader.
     * @param reader Reader to be extracted.
     * @param separator Command separator for the databaes involved.
     * @return A list of the extracted commands (one item per command).
     * @throws IOException There was a problem reading the script file.
     */
    public static List<String> extractCommands(BufferedReader reader, String separator)
            throws IOException {

        BufferedReader bufReader = reader;

        String line = "";

        StringBuilder command = new StringBuilder();
        List<String> arCmds = new ArrayList<String>();

        while ((line = bufReader.readLine()) != null) {

            //Re-encode the trimmed line through the platform default charset.
            line = new String(line.trim().getBytes());

            //Skip empty lines and lines starting a comment.
            if ((line.length() > 0) && !line.startsWith("/*") && !line.startsWith("*") && !line.startsWith("-- ")) {

                // Eliminate row comments "--" removing the characters til EOL.
                if (line.indexOf("--") != -1) {
                    // The cut happens at the first "--" anywhere in the line, e.g. "x = 1 -- note"
                    // keeps "x = 1 ".
                    line = line.substring(0, line.indexOf("--"));
                }

                //A line containing just the separator means we finished with
                //a command.
                if (line.trim().equals(separator)) {

                    arCmds.add(command.toString());

                    command = new StringBuilder();

                } else {       // Add all the command (with an extra space to ensure spacing).

                    // Every command therefore starts with a space, e.g. " CREATE TABLE T (A INT)".
                    command.append(" " + line);
                }
            }
        }

        // The reader passed in is closed here, so callers cannot reuse it.
        bufReader.close();

        // Text after the last separator line is not returned. A script with no separator gives an
        // empty list.
        return arCmds;
    }

    /**
     * Extracts the commands from the script reader.
     * @param input Input stream to be extracted. Input stream is read using
     *  the {@code DEFAULT_CHARSET} charset.
     * @param separator Command separator for the databaes involved.
     * @return A list of the extracted commands (one item per command).
     * @throws IOException There was a problem reading the script file.
     */
    public static List<String> extractCommands(InputStream input, String separator)
            throws IOException {

        // DEFAULT_CHARSET is public and not final, so changing it affects every later call.
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(input, DEFAULT_CHARSET));

        return extractCommands(bufReader, separator);
    }
}
