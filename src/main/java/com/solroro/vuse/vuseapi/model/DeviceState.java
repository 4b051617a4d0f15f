/*
 * Decodes the raw bytes of the device-state characteristic into one value object and exposes its
 * fields through getters. Each static reader pulls one field from a fixed byte index: 0 general
 * state, 1 battery level, 2 battery health, 3-6 puff count, 7 cartridge level, 8-9 last multi-puff
 * time, 10 flag bits, 11 error code and 12 power-boost factor. parseDeviceStateCharacteristicData
 * calls every reader to build the object. All readers except getPowerBoostLevel turn an
 * out-of-range index into UnparsableCharacteristicException. The nested enums map the
 * general-state, error and power-boost codes.
 */
package com.solroro.vuse.vuseapi.model;

/**
 * The device state represents the device state in one easy to digest object.
 */

public class DeviceState {

    /**
     * Codes 1 and 2 are shared with ErrorState, so fromInt can switch on them as constants.
     */
    public static final int BATTERY_ERROR_CODE = 2;
    public static final int CARTRIDGE_ERROR_CODE = 1;
    /**
     * Byte 10 packs bit flags: bits 0-3 hold the auto, manual, range and stealth locks, bits 4-5
     * the power-boost level, bit 6 sound and bit 7 the find flag (the mask below).
     */
    public static final int CURRENT_FLAG_STATE_INDEX = 10;
    public static final int ERROR_STATE_BYTE_INDEX = 11;
    public static final int FIND_VUSE_FLAG_MASK = 0x80;
    private static final int POWER_BOOST_CONSUMPTION_FACTOR_BYTE_INDEX = 12;
    /**
     * Matches a puff count whose four bytes are all 0xFF, which isCartridgeDisconnected reports as
     * disconnected.
     */
    public static final int PUFF_COUNT_UNKNOWN = -1;
    /**
     * These are bit positions that get shifted out of byte 10, not masks.
     */
    private static final byte FLAG_AUTO_LOCK = 0;
    private static final byte FLAG_MANUAL_LOCK = 1;
    private static final byte FLAG_RANGE_LOCK = 2;
    private static final byte FLAG_STEALTH_LOCK = 3;

    private final GeneralState mGeneralState;
    private final boolean mDeviceLocked;
    private final int mBatteryLevel;
    private final int mCurrentPuffCount;
    private final int mBatteryHealth;
    private final int mCartridgeLevel;
    private final int mLastMultiPuffTime;
    private final boolean mAutoLockEnabled;
    private final boolean mManualLockEnabled;
    private final boolean mRangeLockEnabled;
    private final boolean mStealthModeEnabled;
    private final ErrorState mErrorState;
    private final boolean mSoundOn;
    private final PowerBoostLevel mPowerBoostLevel;
    private final int mPowerBoostConsumptionFactor;
    private final boolean mFindVuseOn;
    private final String mDeviceType;

    /**
     * Stores each argument unchanged, with no range or null checks. Several int and boolean
     * parameters sit in a row, so callers must keep the positional order exactly; note that
     * battery health comes before puff count.
     */
    public DeviceState(GeneralState generalState,
                       boolean isLocked,
                       int batteryLevel,
                       int batteryHealth,
                       int puffCount,
                       int cartridgeLevel,
                       int lastMultiPuffTime,
                       boolean autoLockEnabled,
                       boolean manualLockEnabled,
                       boolean rangeLockEnabled,
                       boolean stealthModeEnabled,
                       ErrorState errorState,
                       boolean soundOn,
                       PowerBoostLevel powerBoostLevel,
                       int powerBoostConsumptionFactor,
                       boolean findVuseOn,
                       String deviceType) {
        mGeneralState = generalState;
        mDeviceLocked = isLocked;
        mBatteryLevel = batteryLevel;
        mCurrentPuffCount = puffCount;
        mBatteryHealth = batteryHealth;
        mCartridgeLevel = cartridgeLevel;
        mLastMultiPuffTime = lastMultiPuffTime;
        this.mAutoLockEnabled = autoLockEnabled;
        this.mManualLockEnabled = manualLockEnabled;
        this.mRangeLockEnabled = rangeLockEnabled;
        mStealthModeEnabled = stealthModeEnabled;
        mErrorState = errorState;
        mSoundOn = soundOn;
        mPowerBoostLevel = powerBoostLevel;
        mPowerBoostConsumptionFactor = powerBoostConsumptionFactor;
        mFindVuseOn = findVuseOn;
        mDeviceType = deviceType;
    }

    public static int getBatteryHealth(byte[] rawValues) {
        try {
            return rawValues[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Battery Health", e);
        }
    }

    /**
     * Returns the byte sign-extended, so a stored 0xC8 comes back as -56; the same holds for
     * battery health and cartridge level.
     */
    public static int getBatteryLevel(byte[] rawValues) {
        try {
            return rawValues[1];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Battery Level", e);
        }
    }

    public static int getCartridgeLevel(byte[] rawValues) {
        try {
            return rawValues[7];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Cartridge Level", e);
        }
    }

    /**
     * Reads bytes 3-6 as a little-endian 32-bit value: 10 27 00 00 gives 0x2710 = 10000, and FF FF
     * FF FF gives -1, i.e. PUFF_COUNT_UNKNOWN. Each byte is masked to 0xFF first so that sign
     * extension cannot spill into the higher bits.
     */
    public static int getCurrentPuffCount(byte[] rawValues) {
        int puffCount;
        try {
            puffCount = (rawValues[6] & 0x000000FF) << 24 | (rawValues[5] & 0x000000FF) << 16 | (rawValues[4] & 0x000000FF) << 8 | rawValues[3] & 0x000000FF;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Puff Count", e);
        }

        return puffCount;
    }

    /**
     * Byte 0 is sign-extended before the lookup, so 0xFF reaches getState as -1 and maps to
     * UNKNOWN_ERROR_STATE.
     */
    public static GeneralState getGeneralState(byte[] rawValues) {
        try {
            return GeneralState.getState(rawValues[0]);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for General State", e);
        }
    }

    public static ErrorState getErrorState(byte[] rawValues) {
        try {
            return ErrorState.fromInt(rawValues[ERROR_STATE_BYTE_INDEX]);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Error State", e);
        }
    }

    /**
     * Bit 7 of the flag byte; the 0x80 mask tests it directly, so a negative, sign-extended byte
     * still reads correctly.
     */
    public static boolean getFindVuseState(byte[] rawValues) {
        boolean findVuseOn;
        try {
            findVuseOn = (rawValues[CURRENT_FLAG_STATE_INDEX] & FIND_VUSE_FLAG_MASK) != 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Sound On", e);
        }

        return findVuseOn;
    }

    /**
     * Reads bytes 8-9 big-endian, the opposite order from the puff count, so 01 2C gives 300. The
     * result is always between 0 and 65535.
     */
    public static int getLastMultiPuffTime(byte[] rawValues) {
        int puffTime;
        try {
            puffTime = (rawValues[8] & 0x000000FF) << 8 | rawValues[9] & 0x000000FF;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Puff Time", e);
        }

        return puffTime;
    }

    /**
     * Masking with 0xFF keeps the factor unsigned, from 0 to 255, unlike the level readers.
     */
    public static int getPowerBoostConsumptionFactor(byte[] rawValues) {
        int factor;
        try {
            factor = rawValues[POWER_BOOST_CONSUMPTION_FACTOR_BYTE_INDEX] & 0xFF;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Power Boost Consumption Factor", e);
        }

        return factor;
    }

    /**
     * This reader has no try/catch, so an array shorter than 11 bytes throws
     * ArrayIndexOutOfBoundsException rather than UnparsableCharacteristicException.
     */
    public static PowerBoostLevel getPowerBoostLevel(byte[] rawValues) {
        PowerBoostLevel powerBoostLevel;

        // Takes bits 4-5 of the flag byte; the & 0x03 discards any sign-extended bits above them.
        // Example: 0x5A has bits 4-5 = 01, giving MEDIUM, while 0x30 gives 3 and falls through to
        // UNKNOWN.
        switch (rawValues[CURRENT_FLAG_STATE_INDEX] >> 4 & 0x03) {
            case 0:
                powerBoostLevel = PowerBoostLevel.LOW;
                break;
            case 1:
                powerBoostLevel = PowerBoostLevel.MEDIUM;
                break;
            case 2:
                powerBoostLevel = PowerBoostLevel.HIGH;
                break;
            default:
                powerBoostLevel = PowerBoostLevel.UNKNOWN;
        }

        return powerBoostLevel;
    }

    /**
     * Bit 6 of the flag byte; the result is a boxed Boolean, which the constructor unboxes.
     */
    public static Boolean getSoundState(byte[] rawValues) {
        Boolean soundOn;

        try {
            soundOn = (rawValues[CURRENT_FLAG_STATE_INDEX] & 0x40) != 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Sound On", e);
        }

        return soundOn;
    }

    /**
     * Shifts by the bit position and then tests the low bit, so 0x5A, whose bit 0 is clear, gives
     * false. The manual, range and stealth readers work the same way with positions 1-3.
     */
    public static boolean isAutoLockEnabled(byte[] rawValues) {
        boolean autoLockEnabled;

        try {
            autoLockEnabled = (rawValues[CURRENT_FLAG_STATE_INDEX] >> FLAG_AUTO_LOCK & 0x01) == 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Auto Lock Flag", e);
        }

        return autoLockEnabled;
    }

    public static boolean isDeviceLocked(byte[] rawValues) {
        try {
            // Locked if any of bits 0-2 (auto, manual or range lock) is set. The stealth bit 3 is
            // excluded, so 0x08 gives false here while isStealthModeEnabled returns true.
            return (rawValues[CURRENT_FLAG_STATE_INDEX] & 0x07) > 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Current Lock Status bit", e);
        }
    }

    public static boolean isManualLockEnabled(byte[] rawValues) {
        boolean manualLockEnabled;

        try {
            manualLockEnabled = (rawValues[CURRENT_FLAG_STATE_INDEX] >> FLAG_MANUAL_LOCK & 0x01) == 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Stealth Mode Flag", e);
        }

        return manualLockEnabled;
    }

    public static boolean isRangeLockEnabled(byte[] rawValues) {
        boolean rangeLockEnabled;

        try {
            rangeLockEnabled = (rawValues[CURRENT_FLAG_STATE_INDEX] >> FLAG_RANGE_LOCK & 0x01) == 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Stealth Mode Flag", e);
        }

        return rangeLockEnabled;
    }

    public static boolean isStealthModeEnabled(byte[] rawValues) {
         boolean stealthModeEnabled;

        try {
            stealthModeEnabled = (rawValues[CURRENT_FLAG_STATE_INDEX] >> FLAG_STEALTH_LOCK & 0x01) == 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException("Unable to parse Device State Characteristic for Stealth Mode Flag", e);
        }

        return stealthModeEnabled;
    }

    /**
     * Needs at least 13 bytes, since byte 12 is the highest index read. The readers run in
     * argument order, and the first short-array failure ends the call; a null array throws
     * NullPointerException, which no reader catches. deviceType is always null on this path.
     */
    public static DeviceState parseDeviceStateCharacteristicData(byte[] rawData) {
        String deviceType = null;

            return new DeviceState(
                    getGeneralState(rawData),
                    isDeviceLocked(rawData),
                    getBatteryLevel(rawData),
                    getBatteryHealth(rawData),
                    getCurrentPuffCount(rawData),
                    getCartridgeLevel(rawData),
                    getLastMultiPuffTime(rawData),
                    isAutoLockEnabled(rawData),
                    isManualLockEnabled(rawData),
                    isRangeLockEnabled(rawData),
                    isStealthModeEnabled(rawData),
                    getErrorState(rawData),
                    getSoundState(rawData),
                    getPowerBoostLevel(rawData),
                    getPowerBoostConsumptionFactor(rawData),
                    getFindVuseState(rawData),
                    deviceType

            );

    }

    public int getBatteryHealth() {
        return mBatteryHealth;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public int getCartridgeLevel() {
        return mCartridgeLevel;
    }

    public int getCurrentPuffCount() {
        return mCurrentPuffCount;
    }

    public ErrorState getErrorState() {
        return mErrorState;
    }

    public GeneralState getGeneralState() {
        return mGeneralState;
    }

    public int getLastMultiPuffTime() {
        return mLastMultiPuffTime;
    }

    public int getPowerBoostConsumptionFactor() {
        return mPowerBoostConsumptionFactor;
    }

    public PowerBoostLevel getPowerBoostLevel() {
        return mPowerBoostLevel;
    }

    public boolean isAutoLockEnabled() {
        return mAutoLockEnabled;
    }

    public boolean isCartridgeDisconnected() {
        // True for a cartridge error code or for a puff count of -1. It calls equals on
        // mErrorState, so an object built directly with a null error state throws here; the parse
        // path always supplies a non-null value.
        return mErrorState.equals(ErrorState.CARTRIDGE_ERROR) || mCurrentPuffCount == PUFF_COUNT_UNKNOWN;
    }

    public boolean isDeviceLocked() {
        return mDeviceLocked;
    }

    public boolean isFindVuseOn() {
        return mFindVuseOn;
    }

    public boolean isManualLockEnabled() {
        return mManualLockEnabled;
    }

    public boolean isRangeLockEnabled() {
        return mRangeLockEnabled;
    }

    public boolean isSoundOn() {
        return mSoundOn;
    }

    public boolean isStealthModeEnabled() {
        return mStealthModeEnabled;
    }

    /**
     * errorCode equals the value that fromInt maps to each constant, so fromInt(e.toInt()) returns
     * e for every constant.
     */
    public enum ErrorState {
        NONE(0),
        CARTRIDGE_ERROR(CARTRIDGE_ERROR_CODE),
        BATTERY_END_OF_LIFE(BATTERY_ERROR_CODE),
        AMBIENT_TEMP_NOT_SUFFICIENT_FOR_CHARGING(3);

        private int errorCode;

        ErrorState(int errorCode) { this.errorCode = errorCode;}

        public static ErrorState fromInt(int intValue) {
            ErrorState deviceError;

            // Only 1 to 3 are mapped; any other value, including negatives from sign extension,
            // yields NONE, so the result is never null.
            switch(intValue) {
                case CARTRIDGE_ERROR_CODE:
                    deviceError = CARTRIDGE_ERROR;
                    break;
                case BATTERY_ERROR_CODE:
                    deviceError = BATTERY_END_OF_LIFE;
                    break;
                case 3:
                    deviceError = AMBIENT_TEMP_NOT_SUFFICIENT_FOR_CHARGING;
                    break;
                default:
                    deviceError = NONE;
            }

            return deviceError;
        }

        public int toInt() {
            return errorCode;
        }
    }

    public enum GeneralState {
        NORMAL(0),
        CHARGING(1),
        BOND_CONFIRMATION(2),
        UNKNOWN_ERROR_STATE(-1);

        private int stateValue;

        GeneralState(int stateValue) {
            this.stateValue = stateValue;
        }

        /**
         * Starts from NORMAL, so any value other than 0, 1, 2 or -1 also yields NORMAL rather than
         * an error state; for example, 5 gives NORMAL.
         */
        public static GeneralState getState(int intValue) {
            GeneralState deviceState = NORMAL;

            if (intValue == NORMAL.getStateValue()) deviceState = NORMAL;
            else if (intValue == CHARGING.getStateValue()) deviceState = CHARGING;
            else if (intValue == BOND_CONFIRMATION.getStateValue()) deviceState = BOND_CONFIRMATION;
            else if (intValue == UNKNOWN_ERROR_STATE.getStateValue()) deviceState = UNKNOWN_ERROR_STATE;

            return deviceState;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

    /**
     * Uses the same 0-2 codes as bits 4-5 of the flag byte, though getPowerBoostLevel switches on
     * the bits itself instead of calling valueOf.
     */
    public enum PowerBoostLevel {
        LOW(0),
        MEDIUM(1),
        HIGH(2),
        UNKNOWN(3);

        public final int code;

        PowerBoostLevel(int code) {
            this.code = code;
        }

        /**
         * Overloads Enum.valueOf(String) with an int lookup. Anything but 0-2, including 3,
         * returns UNKNOWN, whose code is 3, so code round-trips for every constant.
         */
        public static PowerBoostLevel valueOf(int value) {
            switch (value) {
                case 0:
                    return LOW;
                case 1:
                    return MEDIUM;
                case 2:
                    return HIGH;
            }

            return UNKNOWN;
        }
    }

}
