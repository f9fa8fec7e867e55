package com.ralvinix.omcfg.rfpcfg;

import java.util.zip.CRC32;

/** 
<PRE>
 CRC check sum of a configuration packet
 CRCSum.java

The last 4 of the len bytes hold the CRC-32 of the bytes before them, big-endian.
</PRE>  */              
public class CRCSum {
    private byte[] data;
    private int len;

    public CRCSum(byte[] data, int len) {
        this.data = data;
        this.len = len;
    }

    private long calculate() {
        CRC32 crc = new CRC32();
        crc.update(data, 0, len - 4);
        return crc.getValue();
    }

    /** true when the last 4 bytes hold the CRC of the bytes before them */
    public boolean checkCRC() {
        if (len < 4 || len > data.length)
            return false;
        long stored = 0;
        for (int i = len - 4; i < len; i++)
            stored = (stored << 8) | (data[i] & 0xff);
        return stored == calculate();
    }

    /** writes the CRC of the bytes before them into the last 4 bytes */
    public void setCRC() {
        long crc = calculate();
        for (int i = 0; i < 4; i++)
            data[len - 1 - i] = (byte) (crc >> (8 * i));
    }
}
