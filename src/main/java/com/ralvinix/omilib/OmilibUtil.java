/*
 * Provides static helpers: a lenient string-to-boolean parser that logs unusual spellings through
 * UtilSpy, a MAC address incrementer, and a formatter that turns epoch seconds into a UTC date
 * string. The formatter is created on first use and cached in a static field shared by all
 * callers.
 */
package com.ralvinix.omilib;

import com.ralvinix.util.UtilSpy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OmilibUtil
{
    private static SimpleDateFormat sdf = null;
    
    protected static boolean interpreteBoolean(String p)
    {
        if (p.equals("1"))
        {
            return true;
        }

        if (p.equals("true"))
        {
            return true;
        }

        if (p.equals("0") || p.equals("false"))
        {
            return false;
        }

         // Exact "1"/"true" and "0"/"false" are handled above. Case variants of true/false and
         // yes/no are still accepted but logged as errors, and anything else is logged and read as
         // false.
         if (p.equalsIgnoreCase("true"))
        {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, null, String.format("found unusual boolean value '%s' - interprete as 'true'", p));
            return true;
        }

        if (p.equalsIgnoreCase("yes"))
        {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, null, String.format("found unusual boolean value '%s' - interprete as 'true'", p));
            return true;
        }

         if (p.equalsIgnoreCase("false"))
        {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, null, String.format("found unusual boolean value '%s' - interprete as 'false'", p));
            return false;
        }

        if (p.equalsIgnoreCase("no"))
        {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, null, String.format("found unusual boolean value '%s' - interprete as 'false'", p));
            return false;
        }

       
        UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, null, String.format("found invalid value not interpretable as boolean '%s' - return 'false'", p));

        return false;
    }     
    
    // increment the MAC address
    // returns null on error
    public static String incrementMACAddr(String macAddr)
    {
        final int NUM_BYTES = 6;
        
        try
        {
            String[] bytes = macAddr.split(":");
            if (bytes == null || bytes.length != NUM_BYTES) return null;
            
            // The six hex parts are packed into one 48-bit number, first part highest. For
            // example, "00:1A:2B:3C:4D:FF" becomes 0x001A2B3C4DFF and, after the increment, prints
            // as "00:1A:2B:3C:4E:00".
            long numMac = 0;
            for (int i = 0; i < NUM_BYTES; ++i)
            {
                numMac |= ((long)Integer.parseInt(bytes[i], 16)) << ((NUM_BYTES - 1 - i) * 8);
            }
            // now increment
            ++numMac;
            // convert to hex string
            String ret = "";
            // Only the low 48 bits are printed, so FF:FF:FF:FF:FF:FF wraps to 00:00:00:00:00:00,
            // and the digits come out upper case.
            for (int i = 0; i < NUM_BYTES; ++i)
            {
                ret += String.format("%02X", (int)((numMac >> ((NUM_BYTES - 1 - i) * 8)) & 0xFF));
                if (i < NUM_BYTES - 1) ret += ":";
            }
            return ret;
            
        }
        catch (Exception ex)
        {
            // A null input or a part that is not hex ends up here and yields null.
            return null;
        }

    }      
    
    static String buildFormattedDate(String specialConfigDate)
    {
        // Input is seconds since 1970 as decimal text, so "0" gives "1970-01-01 00:00:00", while
        // non-numeric text throws.
        Date d = new Date((long)(Integer.valueOf(specialConfigDate)) * 1000);

        if (  sdf == null )
        {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Use GMT+0:00 Timezone
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return sdf.format(d);
    }
}
