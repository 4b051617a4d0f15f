package com.solroro.vuse.vuseapi.device;

/**
 * Vuse Generic Protocol
 */

public abstract class VuseProtocol {

    /**
     * ADVERTISEMENT_MODE_GLOBAL Advertising in Global mode >> Advertisement of all VUSE devices
     */
    public static final int ADVERTISEMENT_MODE_GLOBAL = 0x00;
    /**
     * ADVERTISEMENT_MODE_WHITELIST Advertising in Whitelist mode >> Advertisement of whitelisted VUSE devices
     */
    public static final int ADVERTISEMENT_MODE_WHITELIST = 0x01;
}
