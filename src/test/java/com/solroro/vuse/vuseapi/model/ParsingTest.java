/*
 * Feeds hand-built byte arrays to the static parsers for advertising records, device state, status
 * data and device type, checking each field and the rejection of short input.
 */
package com.solroro.vuse.vuseapi.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** The byte formats that the device jobs read, with values worked out by hand from the parsers. */
public class ParsingTest {

    @Test
    public void scanRecordSplitsIntoRecordsAndStopsAtPaddingOrOverrun() {
        // Each record is a length byte counting type plus data, so 0x02 0x01 0x06 is type 0x01
        // with data 0x06. The 0x00 after the second record is padding, which ends parsing before
        // the trailing bytes.
        byte[] record = {0x02, 0x01, 0x06, 0x02, (byte) 0xFF, 0x00, 0x00, 0x07, 0x09};
        List<AdRecord> records = AdRecord.parseScanRecord(record);
        assertEquals(2, records.size());
        assertEquals(AdRecord.TYPE_FLAGS, records.get(0).getType());
        assertArrayEquals(new byte[] {0x06}, records.get(0).getData());
        assertEquals(AdRecord.TYPE_MANUFACTURE_DATA, records.get(1).getType());
        assertEquals(2, records.get(1).getLength());

        // the second record claims 5 bytes where only 2 are left: it is dropped
        assertEquals(1, AdRecord.parseScanRecord(new byte[] {0x02, 0x01, 0x06, 0x05, 0x09, 0x41}).size());
    }

    @Test
    public void deviceStateReadsEachFieldFromItsByte() {
        // The puff count 10000 is 0x2710, stored low byte first as 0x10 0x27. The last multi-puff
        // time 300 is 0x012C, stored high byte first after the cartridge level 40.
        byte[] raw = {1, 80, 95, 0x10, 0x27, 0, 0, 40, 0x01, 0x2C, 0x6A, 1, (byte) 200};
        DeviceState state = DeviceState.parseDeviceStateCharacteristicData(raw);
        assertEquals(DeviceState.GeneralState.CHARGING, state.getGeneralState());
        assertEquals(80, state.getBatteryLevel());
        assertEquals(95, state.getBatteryHealth());
        assertEquals(10000, state.getCurrentPuffCount());
        assertEquals(40, state.getCartridgeLevel());
        assertEquals(300, state.getLastMultiPuffTime());
        // flags 0x6A: manual lock, stealth, power level HIGH, sound on, find off
        assertTrue(state.isDeviceLocked());
        assertFalse(state.isAutoLockEnabled());
        assertTrue(state.isManualLockEnabled());
        assertFalse(state.isRangeLockEnabled());
        assertTrue(state.isStealthModeEnabled());
        assertEquals(DeviceState.PowerBoostLevel.HIGH, state.getPowerBoostLevel());
        assertTrue(state.isSoundOn());
        assertFalse(state.isFindVuseOn());
        assertEquals(DeviceState.ErrorState.CARTRIDGE_ERROR, state.getErrorState());
        assertTrue(state.isCartridgeDisconnected());
        assertEquals(200, state.getPowerBoostConsumptionFactor());
    }

    @Test
    public void deviceStateWithOnlyTheStealthBitIsUnlockedAndAllOnesPuffCountIsUnknown() {
        // Four bytes of -1 are all ones, which reads as PUFF_COUNT_UNKNOWN rather than a count;
        // flags 0x08 alone leave the device unlocked.
        byte[] raw = {0, 5, 5, -1, -1, -1, -1, 0, 0, 0, 0x08, 0, 0};
        DeviceState state = DeviceState.parseDeviceStateCharacteristicData(raw);
        assertFalse(state.isDeviceLocked());
        assertEquals(DeviceState.PUFF_COUNT_UNKNOWN, state.getCurrentPuffCount());
        assertTrue(state.isCartridgeDisconnected());
        assertEquals(DeviceState.PowerBoostLevel.LOW, state.getPowerBoostLevel());
    }

    @Test(expected = UnparsableCharacteristicException.class)
    public void shortDeviceStateIsUnparsable() {
        // Three bytes fall short of the fields the parser reads, so it throws.
        DeviceState.parseDeviceStateCharacteristicData(new byte[] {0, 1, 2});
    }

    @Test
    public void statusDataReadsLittleEndianCounters() {
        // Counters are little-endian: 0x34 0x12 is 0x1234 = 4660 and 0x10 0x01 is 0x0110 = 272,
        // after the expired cartridge count 3.
        StatusData data = StatusData.parseCharacteristicData(new byte[] {3, 0x34, 0x12, 0x10, 0x01, 0, 0});
        assertEquals(3, data.getExpiredCartridges());
        assertEquals(4660, data.getMultiPuffCount());
        assertEquals(272, data.getTotalPuffTime());
    }

    @Test(expected = UnparsableCharacteristicException.class)
    public void shortStatusDataIsUnparsable() {
        StatusData.parseCharacteristicData(new byte[] {3, 0x34, 0x12});
    }

    @Test
    public void deviceTypeComesFromTheFirstByte() {
        assertEquals("CONNECT", VuseDeviceType.getDeviceType(new byte[] {1}));
        // Only the first byte decides, so the trailing 9 is ignored; 0 maps to UNKNOWN.
        assertEquals("KEYFOB", VuseDeviceType.getDeviceType(new byte[] {2, 9}));
        assertEquals("PRO", VuseDeviceType.getDeviceType(new byte[] {3}));
        assertEquals("UNKNOWN", VuseDeviceType.getDeviceType(new byte[] {0}));
    }
}
