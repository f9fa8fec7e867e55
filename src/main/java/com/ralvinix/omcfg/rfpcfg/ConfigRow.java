/*
 * Turns one already-split row of parameter description text into seven typed fields that are read
 * back only through getters. The constructor needs at least seven columns: fewer throw
 * ArrayIndexOutOfBoundsException, and a non-numeric type or max length throws
 * NumberFormatException.
 */
package com.ralvinix.omcfg.rfpcfg;

/** 
<PRE>
 One parameter of omm_param.cfg
 ConfigRow.java

name;display name;type;max length;required;list;invisible
</PRE>  */              
public class ConfigRow {
    private String name;
    private String displayName;
    private int type;
    private int maxLen;
    private boolean required;
    private boolean list;
    private boolean invisible;

    public ConfigRow(String[] columns) {
        name = columns[0].trim();
        displayName = columns[1].trim();
        type = Integer.parseInt(columns[2].trim());
        maxLen = Integer.parseInt(columns[3].trim());
        // The column counts as true only when it is exactly "1" after trimming, so "true", "yes"
        // or "01" all give false.
        required = columns[4].trim().equals("1");
        list = columns[5].trim().equals("1");
        invisible = columns[6].trim().equals("1");
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getType() {
        return type;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isList() {
        return list;
    }

    public boolean isInvisible() {
        return invisible;
    }
}
