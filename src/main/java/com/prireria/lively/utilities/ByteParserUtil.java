/*
 * Converts between byte arrays and short, int and long values, in big-endian order unless a
 * ByteOrder is passed. Each reader first checks that the requested span fits the array, then
 * copies exactly that span into a new array and decodes it with ByteBuffer. Each writer allocates
 * a buffer of the value's width and returns its backing array. The remaining helpers split a short
 * into its high and low byte and widen a byte to its unsigned value.
 */
package com.prireria.lively.utilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteParserUtil {

    public static final int ONE_BYTE = 1;
    public static final int SHORT_LENGTH_IN_BYTES = 2;
    public static final int INTEGER_LENGTH_IN_BYTES = 4;
    public static final int LONG_LENGTH_IN_BYTES = 8;

    private ByteParserUtil() {
        // Exists only to defeat instantiation.
    }

    /**
     * Throws when the array is null, the index is negative, or fewer than aNumBytesNeeded bytes
     * remain from aIndex. For example, a 4-byte array with index 2 and 4 bytes needed fails
     * because 2 + 4 > 4, while index 0 passes.
     */
    public static void validateBufferSize(final byte[] aByteBuffer, final int aIndex, final int aNumBytesNeeded)
            throws ArrayIndexOutOfBoundsException, NullPointerException {
        if (aByteBuffer == null) {
            throw new NullPointerException("Byte buffer is null");
        }
        if (aIndex < 0 || aByteBuffer.length < aIndex + aNumBytesNeeded) {
            throw new ArrayIndexOutOfBoundsException("Index (" + aIndex + ") out of event buffer range (size: " + aByteBuffer.length + ")");
        }
    }

    public static short getShortFromByteArray(final byte[] aByteArray, final int aIndex) throws ArrayIndexOutOfBoundsException, NullPointerException {
        return getShortFromByteArray(aByteArray, aIndex, ByteOrder.BIG_ENDIAN);
    }

    public static short getShortFromByteArray(final byte[] aByteArray, final int aIndex, final ByteOrder aByteOrder)
            throws ArrayIndexOutOfBoundsException, NullPointerException {
        validateBufferSize(aByteArray, aIndex, SHORT_LENGTH_IN_BYTES);

        byte[] byteBuffer = new byte[SHORT_LENGTH_IN_BYTES];
        // Copying the span into its own array lets the buffer read from position 0 without
        // adjusting offsets.
        System.arraycopy(aByteArray, aIndex, byteBuffer, 0, SHORT_LENGTH_IN_BYTES);
        ByteBuffer buffer = ByteBuffer.wrap(byteBuffer).order(aByteOrder);
        // With bytes 01 02, the big-endian result is 0x0102 = 258, while little-endian gives
        // 0x0201 = 513.
        return buffer.getShort();
    }

    public static int getIntFromByteArray(final byte[] aByteArray, final int aIndex) throws ArrayIndexOutOfBoundsException, NullPointerException {
        return getIntFromByteArray(aByteArray, aIndex, ByteOrder.BIG_ENDIAN);
    }

    public static int getIntFromByteArray(final byte[] aByteArray, final int aIndex, final ByteOrder aByteOrder)
            throws ArrayIndexOutOfBoundsException, NullPointerException {
        validateBufferSize(aByteArray, aIndex, INTEGER_LENGTH_IN_BYTES);

        byte[] byteBuffer = new byte[INTEGER_LENGTH_IN_BYTES];
        System.arraycopy(aByteArray, aIndex, byteBuffer, 0, INTEGER_LENGTH_IN_BYTES);
        ByteBuffer buffer = ByteBuffer.wrap(byteBuffer).order(aByteOrder);
        // Bytes 00 00 01 00 decode to 256 in big-endian order and to 65536 in little-endian order.
        return buffer.getInt();
    }

    public static long getLongFromByteArray(final byte[] aByteArray, final int aIndex) throws ArrayIndexOutOfBoundsException, NullPointerException {
        return getLongFromByteArray(aByteArray, aIndex, ByteOrder.BIG_ENDIAN);
    }

    public static long getLongFromByteArray(final byte[] aByteArray, final int aIndex, final ByteOrder aByteOrder)
            throws ArrayIndexOutOfBoundsException, NullPointerException {
        validateBufferSize(aByteArray, aIndex, LONG_LENGTH_IN_BYTES);

        byte[] byteBuffer = new byte[LONG_LENGTH_IN_BYTES];
        System.arraycopy(aByteArray, aIndex, byteBuffer, 0, LONG_LENGTH_IN_BYTES);
        ByteBuffer buffer = ByteBuffer.wrap(byteBuffer).order(aByteOrder);
        return buffer.getLong();
    }

    /**
     * Returns a byte array representing a short in network byte order (BigEndian).
     */
    public static byte[] getByteArrayFromShort(final short aParsable) {
        return getByteArrayFromShort(aParsable, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Returns a byte array representing a short in the given byte order.
     */
    public static byte[] getByteArrayFromShort(final short aParsable, final ByteOrder aByteOrder) {
        ByteBuffer buffer = ByteBuffer.allocate(SHORT_LENGTH_IN_BYTES);
        buffer.order(aByteOrder);
        // The absolute put leaves the buffer position untouched, and array() returns the whole
        // two-byte backing array, so the order set above decides which byte comes first.
        buffer.putShort(0, aParsable);
        return buffer.array();
    }

    /**
     * Returns a byte array representing an integer in network byte order (BigEndian).
     */
    public static byte[] getByteArrayFromInteger(final int aParsable) {
        return getByteArrayFromInteger(aParsable, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Returns a byte array representing an integer in the given byte order.
     */
    public static byte[] getByteArrayFromInteger(final int aParsable, final ByteOrder aByteOrder) {
        ByteBuffer buffer = ByteBuffer.allocate(INTEGER_LENGTH_IN_BYTES);
        buffer.order(aByteOrder);
        buffer.putInt(0, aParsable);
        return buffer.array();
    }

    /**
     * Returns a byte array representing a long in network byte order (BigEndian).
     */
    public static byte[] getByteArrayFromLong(final long aParsable) {
        return getByteArrayFromLong(aParsable, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Returns a byte array representing a long in the given byte order.
     */
    public static byte[] getByteArrayFromLong(final long aParsable, final ByteOrder aByteOrder) {
        ByteBuffer buffer = ByteBuffer.allocate(LONG_LENGTH_IN_BYTES);
        buffer.order(aByteOrder);
        buffer.putLong(0, aParsable);
        return buffer.array();
    }

    public static byte getHighByteFromShort(final short aTwoByteValue) {
        // The arithmetic shift moves the top byte down and the cast keeps its low eight bits, so
        // 0x1234 gives 0x12 and 0xFF00 gives 0xFF.
        return (byte) (aTwoByteValue >> 8);
    }

    /**
     * @return returns the byte's unsigned value (0 to 255)
     */
    public static int getIntFromUnsignedByte(final byte aByte) {
        // Masking removes the sign extension from the byte-to-int promotion, so byte -1 becomes
        // 255 and byte 127 stays 127.
        return aByte & 0xFF;
    }

    public static byte getLowByteFromShort(final short aTwoByteValue) {
        // Keeps only the low eight bits, so 0x1234 gives 0x34.
        return (byte) (aTwoByteValue & 0xFF);
    }
}
