/*
 * Unchecked exception for characteristic bytes that cannot be parsed, so parsers can throw it
 * without declaring it.
 */
package com.solroro.vuse.vuseapi.model;

public class UnparsableCharacteristicException extends RuntimeException {

    public UnparsableCharacteristicException(String detailMessage) {
        super(detailMessage);
    }

    public UnparsableCharacteristicException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
