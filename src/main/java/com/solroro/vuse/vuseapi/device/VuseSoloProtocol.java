/*
 * Holds the Bluetooth GATT service and characteristic UUIDs used to talk to the device, as
 * constants on a final class that adds nothing to the advertisement-mode values it inherits from
 * its parent. The custom UUIDs follow one pattern: the control-service family has 1520 in the
 * fourth group, the device-service family has 1523, and the first group numbers each entry. The
 * standard entries use the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb.
 */
package com.solroro.vuse.vuseapi.device;

import java.util.UUID;

/**
 * VUSE Solo Protocol
 */

public final class VuseSoloProtocol extends VuseProtocol {


    /**
     * UUID.fromString parses each of these during class initialisation, so a malformed string
     * would make the class fail to load with IllegalArgumentException.
     */
    public static final UUID SERVICE_VUSE_CONTROL_UUID = UUID.fromString("00001520-1212-EFDE-1520-785FEABCD123");
    public static final UUID SERVICE_VUSE_DEVICE_UUID = UUID.fromString("00001523-1212-EFDE-1523-785FEABCD123");
    // GATT Standard
    public static final UUID SERVICE_DEVICE_INFORMATION_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

    // Vuse Control Service Characteristics information
    public static final UUID CHARACTERISTIC_IDENTIFY_UUID = UUID.fromString("00001522-1212-EFDE-1520-785FEABCD123");

    // Vuse Device Service Characteristics information
    public static final UUID CHARACTERISTIC_DEVICE_STATE_UUID = UUID.fromString("00001531-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_STATUS_DATA_UUID  = UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123");
    /**
     * Unlike its neighbours, this one is in the standard Bluetooth base form (short value 0x2A28),
     * not the 1523 family.
     */
    public static final UUID CHARACTERISTIC_SOFTWARE_REVISION_UUID  = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_STEALTH_MODE_UUID =   UUID.fromString("00001536-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_MANUAL_SWITCH_LOCK_UUID =   UUID.fromString("00001537-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_CONN_LOSS_LOCK_UUID =   UUID.fromString("00001535-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_FULL_UPDATE_UUID = UUID.fromString("00001538-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_FLAVOR_STRING_UUID = UUID.fromString("0000153D-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_AUDIO_SETTING_UUID = UUID.fromString("0000153B-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_FIND_VUSE_FLAG_UUID = UUID.fromString("0000153C-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID = UUID.fromString("0000153A-1212-EFDE-1523-785FEABCD123");
    public static final UUID CHARACTERISTIC_DEVICE_IDENTIFIER_UUID = UUID.fromString("0000153E-1212-EFDE-1520-785FEABCD123");
    /**
     * The lowercase hex here makes no difference, because UUID.fromString is case-insensitive and
     * this equals the UUID built from the uppercase form.
     */
    public static final UUID CHARACTERISTIC_CONTROL_STATE_UUID = UUID.fromString("00001521-1212-efde-1520-785FEABCD123");

    // GATT Standard
    public static final UUID CHARACTERISTIC_BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * Like the battery-level entry above, this is a standard short UUID (0x2A24) expanded to the
     * Bluetooth base form.
     */
    public static final UUID CHARACTERISTIC_DEVICE_MODEL_STRING_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");


}
