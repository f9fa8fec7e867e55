package com.ralvinix.omcfg.util;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.BitSet;

/**
 * Provide several utilities to convert different data types into each other
 *
 */
public class UtilConvert {

    /**
     * Convert an array of bytes into a BitSet.
     * Bit 0 of the BitSet represents the LSB of the last byte in the array,
     * bit 8 the LSB of the last but one byte and so on.
     *
     * @param bytes an array of bytes that should be converted into a BitSet
     *
     * @return BitSet representing all the bytes
     */
    public static BitSet byteArray2BitSet(byte[] bytes) {
        // Example: {0x01, 0x80} sets bit 7 (from the last byte) and bit 8 (from the first). An
        // empty array gives an empty BitSet.
        BitSet bits = new BitSet();
        for (int i = 0; i < bytes.length * 8; i++) {
            // The byte is sign-extended, but masking with one bit below 0x100 still gives a
            // positive value when that bit is set, so bit 7 is read correctly.
            if ((bytes[bytes.length - i / 8 - 1] & (1 << (i % 8))) > 0) {
                bits.set(i);
            }
        }
        return bits;
    }

    /**
     * Convert a BitSet into an array of bytes.
     * Bit 0 of the BitSet is stored in the LSB of the last byte in the array,
     * bit 8 in the LSB of the last but one byte and so on.
     *
     * @param bits a BitSet containing the necessary bits that will be converted into
     * an array of bytes
     *
     * @return array of bytes with the data stored in the BitSet.
     */
    public static byte[] bitSet2ByteArray(BitSet bits) {
        // There is always one byte more than length/8. Bits 0..7 give two bytes with a leading
        // zero, and an empty BitSet gives a single zero byte.
        byte[] bytes = new byte[bits.length()/8+1];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.get(i)) {
                bytes[bytes.length-i/8-1]|=1<<(i%8);
            }
        }
        return bytes;
    }

    /**
     * Reads the stream line by line as ISO-8859-1 text and closes it afterwards.
     *
     * @param in input stream to be interpreted
     * @return the stream as string, or null if the stream is null
     */
    public static String Stream2String(InputStream in) throws IOException {
        String strStream = null;
        StringBuilder sb = null;

        if (in != null) {
            try {
                sb = new StringBuilder();
                // ISO-8859-1 maps every byte to one char, so no input fails to decode.
                BufferedReader r = new BufferedReader(new InputStreamReader(in, Charset.forName("ISO-8859-1")));
                for (String line; (line = r.readLine()) != null; ) {
                    // Line terminators become "\n" and the last line also gets one. An empty
                    // stream gives "".
                    sb.append(line).append("\n");
                }
            } finally {
                // The stream is closed even when reading throws, and the exception still
                // propagates.
                in.close();
                strStream = sb.toString();

            }
        }
        return strStream;
    }


    /**
     * Returns the KeyEvent representation for the given character c.
     *
     * @param c Character representation of the desired key event
     * @return Integer representation of KeyEvent.VK_k for the character c (example: c = 'a', method returns 65)
     */
    public static Integer getKeyEvent(Character c) {
        Field f = null;
        try {
            // For example, 'a' looks up VK_A (65). Characters without such a constant return null.
            f = KeyEvent.class.getField("VK_"+Character.toUpperCase(c));
        } catch (NoSuchFieldException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
        f.setAccessible(true);
        try {
            // The field is static, so no instance is needed.
            return (Integer) f.get(null);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
