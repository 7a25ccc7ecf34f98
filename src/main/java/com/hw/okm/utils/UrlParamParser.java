/*
 * Parses the query part of a link into a map: text after the first '?' is split on '&' and each
 * piece on its first '='.
 */
package com.hw.okm.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamParser {

    /**
     * Returns only the text between the first and second '?'; with no '?' it returns null, and so
     * does "a?", because split drops the trailing empty string.
     */
    private static String extractQuery( String link ) {
        final String[] arr = link.split("[?]");
        if (link.length() > 1 && arr.length > 1 && arr[1] != null)
            return arr[1];
        return null;
    }


    public static Map<String, String> parseQueryParams( String link ) {
        Map<String, String> param = new HashMap<String, String>();

        String queryPart = extractQuery(link);
        if (queryPart == null) {
            return param;
        }

        String[] spilter = queryPart.split("[&]");
        for (String line : spilter) {

            // A limit of 2 keeps later '=' signs in the value: "x=a=b" maps x to "a=b". For
            // duplicate keys, the later pair overwrites the earlier one.
            String[] elems = line.split("[=]", 2);

            if (elems.length > 1) {
                param.put(elems[0], elems[1]);
            } else {
                // Empty pieces from "&&" or a leading '&' are skipped, and a key without '=' maps
                // to "".
                if (!"".equals(elems[0])) {
                    param.put(elems[0], "");
                }
            }

        }
        return param;
    }

}
