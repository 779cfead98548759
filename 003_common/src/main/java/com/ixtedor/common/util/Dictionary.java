package com.ixtedor.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A utility class that loads and update the HashMap with the information 
 * stored in a String.<br>
 * The String has be generated in the proper format, where the first line is 
 * skipped and each following line contains the information for the 
 * parameter key and value separated by a ; (or a custom delimiter).
 */
public class Dictionary {

    /**
     * The default delimiter string.
     */
    private final String DEFAULT_DELIMITER = ";";
    /**
     * The delimiter string.
     */
    private String strDelimiter = null;
    /**
     * The hash map
     */
    private HashMap<String, String> mapDictionary = null;

    /**
     * Constructs the dictionary with the custom delimiter specified by user.
     *
     * @param text a String value which carries the required information.
     * @param delimiter a custom delimiter for the parameters in
     * <code>text</code>.
     */
    public Dictionary(String text, String delimiter) {
        //set the value of a custom delimiter
        strDelimiter = delimiter;
        //create the map
        mapDictionary = new HashMap<String, String>();

        //parse the information
        parseInformation(text);
    }

    /**
     * Constructs the dictionary with the default delimiter.
     * @param text a String value which carries the required information.
     */
    public Dictionary(String text) {
        //set default delimiter
        strDelimiter = DEFAULT_DELIMITER;
        //create the map
        mapDictionary = new HashMap<String, String>();
        //parse the information
        parseInformation(text);
    }

    /**
     * Returns the HashMap Object that has been built from the given String 
     * Information.
     *
     * @return the HashMap with the dictionary information.
     */
    public HashMap<String, String> getDictionary() {
        // Returns the map held by this object, not a copy, so changes made through it also show up
        // in toString.
        return mapDictionary;
    }

    /**
     * Loads the information stored on a String and generates the HashMap according to the configuration provided
     *
     * @see Dictionary#Dictionary(String)
     * @see Dictionary#Dictionary(String, String)
     * @param text a String which should be tokenized.
     */
    private void parseInformation(String text) {
        //build the tokenizer
        StringTokenizer lines = new StringTokenizer(text, "\n");
        //eliminate the first line
        if (lines.hasMoreTokens()) {
            lines.nextToken();
        }
        //loop the remaining lines
        while (lines.hasMoreTokens()) {
            //build the StringTokenizer
            StringTokenizer line = new StringTokenizer(lines.nextToken(), strDelimiter);

            //set the key
            String key = line.nextToken();
            //set the value
            String val = line.nextToken();

            //set the value in the map
            mapDictionary.put(key, val);
        }
    }

    /**
     * Returns this Object represented as a String.
     *
     * @return details of this dictionary separated by newline character.
     */
    @Override
    public String toString() {
        StringBuffer bfr = new StringBuffer();
        // HashMap iteration order is not fixed, so lines may come out in a different order than
        // the input text.
        for (Map.Entry e:mapDictionary.entrySet()){
            bfr.append(e.getKey() + " - " + e.getValue() + "\n");
        }

        // trim drops the final newline, so a map holding only a=1 prints as "a - 1". It also
        // strips spaces at the start of the first key and the end of the last value.
        return bfr.toString().trim();
    }
}
