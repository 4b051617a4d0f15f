package com.solroro.vuse.vuseapi.util;

/**
 * Converts integer flag values to Java boolean data.
 */
public class BooleanUtil {
    private BooleanUtil()  { }

    /**
     * Only exactly 1 is true. 2 and -1 are false.
     */
    public static boolean valueOf(int value) {
        return value == 1;
    }
}
