/*
 * Unchecked exception that carries only a message about a failed characteristic read.
 */
package com.solroro.vuse.vuseapi;

public class CharacteristicReadException extends RuntimeException {
    public CharacteristicReadException(String detailMessage) {
        super(detailMessage);
    }
}
