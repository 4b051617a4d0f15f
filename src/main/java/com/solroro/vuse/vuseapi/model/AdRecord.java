/*
 * Splits a Bluetooth LE advertisement payload into length-type-data records and renders each
 * record as readable text. parseScanRecord walks the raw bytes and builds one AdRecord per record.
 * toString picks a label from the type code and formats the data either as UTF-8 text or as
 * space-separated hex through convertToHex.
 */
package com.solroro.vuse.vuseapi.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdRecord {
    private static final String TAG = AdRecord.class.getSimpleName();

    public static final int TYPE_FLAGS = 0x01;
    public static final int TYPE_UUID_128_INC = 0x06;
    public static final int TYPE_COMPLETE_LOCAL_NAME = 0x09;
    public static final int TYPE_TX_POWER_LEVEL = 0x0A;
    public static final int TYPE_MANUFACTURE_DATA = 0xFF;

    /**
     * For parsed records this is the length as read from the payload, which covers the type byte
     * plus the data, so it is one more than getData().length.
     */
    private int mLength;
    private int mType;
    private byte[] mData;

    public AdRecord(final int length, final int type, final byte[] data) {
        mLength = length;
        mType = type;
        mData = data;
    }

    public int getLength() {
        return mLength;
    }

    public int getType() {
        return mType;
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    public String toString() {
        final String type, value;
        switch (mType) {
            case TYPE_FLAGS:
                type = "FLAGS";
                value = convertToHex(mData, ByteOrder.BIG_ENDIAN);
                break;
            case TYPE_UUID_128_INC:
                type = "UUID_128_INCOMPLETE";
                value = convertToHex(mData, ByteOrder.LITTLE_ENDIAN);
                break;
            case TYPE_COMPLETE_LOCAL_NAME:
                type = "COMPLETE_LOCAL_NAME";
                value = new String(mData, StandardCharsets.UTF_8);
                break;
            case TYPE_TX_POWER_LEVEL:
                type = "TX_POWER_LEVEL";
                value = convertToHex(mData, ByteOrder.BIG_ENDIAN);
                break;
            case TYPE_MANUFACTURE_DATA:
                type = "MANUFACTURE_DATA";
                value = convertToHex(mData, ByteOrder.BIG_ENDIAN);
                break;
            default:
                type = "UNKNOWN";
                value = convertToHex(mData, ByteOrder.BIG_ENDIAN);
                break;
        }
        return type + ": " + value;
    }

    /**
     * ByteBuffer.order only changes how multi-byte reads interpret the buffer, and array() returns
     * the wrapped array itself, so both branches emit the bytes in stored order. Each byte becomes
     * two lowercase hex digits plus a space, so {0x06, 0xFF} gives "06 ff ".
     */
    private String convertToHex(byte[] bytes, ByteOrder orderOfBytes) {
        String value = "";

        if (orderOfBytes == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer littleEndianBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

            StringBuffer buf = new StringBuffer();
            for (byte b : littleEndianBuffer.array()) {
                buf.append(String.format("%02x ", b));
            }
            value = buf.toString();
        } else {
            byte[] bigEndianBytes = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).array();
            for (byte b : bigEndianBytes) {
                value += String.format("%02x ", b);
            }
        }

        return value;
    }

    /**
     * Returns a raw List of AdRecord. Parsing stops at the first zero length, zero type or record
     * that would run past the end, and whatever was parsed before that is returned, so trailing
     * zero padding simply ends the loop.
     */
    public static List parseScanRecord(byte[] scanRecord) {
        int index = 0;

        List records = new ArrayList();

        // Each record: one length byte (covering type and data), one type byte, then the data
        while (index < scanRecord.length) {
            int length = scanRecord[index++] & 0xFF;
            if (length == 0) break;
            // At this point index points at the type byte, so length bytes must remain from here;
            // this check keeps copyOfRange inside the array.
            if (length > scanRecord.length - index) break;

            int type = scanRecord[index] & 0xFF;
            if (type == 0) break;

            // The data runs from just after the type byte up to index + length, so a length of 1
            // gives an empty array. Example: the bytes 02 01 06 yield length 2, type 0x01 and data
            // {0x06}, and index moves from 1 to 3.
            byte[] data = Arrays.copyOfRange(scanRecord, index + 1, index + length);

            records.add(new AdRecord(length, type, data));

            index += length;
        }

        return records;
    }
}
