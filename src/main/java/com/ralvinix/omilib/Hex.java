package com.ralvinix.omilib;

// Diese Klasse implementiert die Methoden encodeHex und decodeHex zum Umwandeln
// in und aus Hexcodes.

public class Hex {

    private static final char[] HEX_ASCII_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    // Uebersetzt ein Char-Array in ein Byte-Array. Die Eingabe besteht aus ASCII-Zeichen,
    // die Ausgabe enthält die Hex-Repraesentation solcher Zeichen.
    // Eine ungerade Anzahl Eingabe-Chars ist nicht zugelassen
    // Ungueltige Zeichen werden durch 0 codiert
    public static byte[] decodeHex(char[] data)
    {
        int i, k = 0;
        int len = data.length;

        // An odd input length returns null instead of throwing.
        if ((len & 0x01) == 0x01) return null;

        byte[] out = new byte[len / 2];

        for (i = 0; i < len; i += 2)
        {
            // The first char is the high nibble, so "a5" becomes 0xA5. Character.digit accepts
            // both letter cases, and invalid chars count as 0.
            int f = getDigitFromChar(data[i]) << 4;
            f = f | getDigitFromChar(data[i + 1]);
            out[k++] = (byte) (f & 0xFF);
        }
        
        return out;
    }

    private static int getDigitFromChar(char c)
    {
        int digit = Character.digit(c, 16);

        if (digit < 0)
        {
            digit = 0;
        }

        return digit;
    }

    // Gegenrichtung zum decodeHex
    public static char[] encodeHex(byte[] inp)
    {
        int len = inp.length;
        char[] out = new char[len * 2];
        int i, k;

        for (i = k = 0; i < len; i++)
        {
            // The & 15 strips sign extension. Byte 0xA5 is -91, >> 4 gives -6, and & 15 gives 10,
            // which is 'a'. Output is always lowercase.
            out[k++] = HEX_ASCII_DIGITS[(inp[i] >> 4) & 15];
            out[k++] = HEX_ASCII_DIGITS[inp[i] & 15];
        }

        return out;
    }
}
