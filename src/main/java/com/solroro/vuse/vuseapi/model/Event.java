/*
 * Empty class whose private constructor stops any outside code from creating an instance.
 */
package com.solroro.vuse.vuseapi.model;

public class Event {
    private Event() {  }
}
