/*
 * Formats a byte array as lowercase hex between angle brackets, putting a space before every
 * fourth byte after the first. For example, bytes 01 02 03 04 05 give "<01020304 05>", and an
 * empty array gives "<>".
 */
package com.prireria.lively.utilities;

public final class ByteArrayFormatterUtil {

    private ByteArrayFormatterUtil() {
    }

    final private static char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * @return returns a human readable hex string, grouped in blocks of four bytes
     */
    public static String bytesToHex(final byte[] aBytes) {
        StringBuilder stringBuilder = new StringBuilder("<");
        for (int i = 0; i < aBytes.length; i++) {
            if (i > 0 && i % 4 == 0) {
                stringBuilder.append(" ");
            }
            byte v = aBytes[i];
            // Masking with 0xFF before the shift stops sign extension, so byte -1 yields "f" here
            // and "ff" in all.
            stringBuilder.append(hexArray[(v & 0xFF) >>> 4]);
            stringBuilder.append(hexArray[v & 0x0F]);
        }

        stringBuilder.append(">");
        return stringBuilder.toString();
    }
}
