package com.solroro.vuse.vuseapi.device;

/**
 * Device Flags that are based off of the DeviceState characteristic
 */

public enum DeviceFlagState {
    /**
     * These flags carry no numeric codes; ordinal() follows declaration order.
     */
    LOW_BATTERY_CHARGE,
    LOW_BATTERY_HEALTH,
    LOW_CARTRIDGE,
    DEPLETED_BATTERY_CHARGE,
    DEPLETED_BATTERY_HEALTH,
    DEPLETED_CARTRIDGE,
    ERROR_NOT_CONNECTED,
    ERROR_CARTRIDGE,
    ERROR_BATTERY_END_OF_LIFE,
    ERROR_AMBIENT_TEMP_NOT_SUFFICIENT_FOR_CHARGING,
}
