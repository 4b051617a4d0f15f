/*
 * Lower-cases a string and capitalises the first letter of each purely a-z word; null stays null.
 */
package com.solroro.vuse.ui.util;

public class StringUtil {

    public static String convertToCapitalCase(String str) {
        if (str == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // Splitting on word boundaries keeps spaces and punctuation as separate pieces, so "hello
        // WORLD-foo" becomes "Hello World-Foo".
        String[] words = str.toLowerCase().split("\\b");

        for (String word : words) {
            // Pieces containing digits or letters outside a-z, such as "abc1", are left
            // lower-case, and empty pieces are skipped.
            if (word.matches("[a-z]*") && word.length() > 0) {
                sb.append(Character.toUpperCase(word.charAt(0))
                        + (word.length() > 1 ? word.substring(1) : ""));
            } else {
                sb.append(word);
            }
        }

        // Trim drops any leading or trailing whitespace the input had.
        return sb.toString().trim();
    }
}
