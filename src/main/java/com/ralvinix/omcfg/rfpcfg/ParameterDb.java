package com.ralvinix.omcfg.rfpcfg;

/** 
<PRE>
 Parameters of an RFP that no RfpRecord field holds
 ParameterDb.java

The display names are shared by all RFPs: a name first seen is appended.
</PRE>  */              
public class ParameterDb {
    public static final int MAX_PARAM = 256;

    public static String[] paramNames = new String[MAX_PARAM];
    public static int paramCount = 0;

    public String[] paramValues = new String[MAX_PARAM];
    public boolean[] paramDeleted = new boolean[MAX_PARAM];
    public int paramDeletedCount = 0;

    /** index of the display name, appended when first seen; -1 when the table is full */
    public static synchronized int registerName(String displayName) {
        for (int i = 0; i < paramCount; i++) {
            if (paramNames[i].equals(displayName))
                return i;
        }
        if (paramCount >= MAX_PARAM)
            return -1;
        paramNames[paramCount] = displayName;
        return paramCount++;
    }

    public void addParameter(String displayName, String value) {
        int i = registerName(displayName);
        if (i < 0)
            return;
        if (paramDeleted[i]) {
            paramDeleted[i] = false;
            paramDeletedCount--;
        }
        paramValues[i] = value;
    }

    public String getParamValue(String displayName) {
        for (int i = 0; i < paramCount; i++) {
            if (paramNames[i].equals(displayName))
                return paramValues[i];
        }
        return null;
    }
}
