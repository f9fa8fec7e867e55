/*
 * Keeps an on/off flag for each warning in its enum constant and stores all flags in preferences
 * as a BitSet. Bit i belongs to the i-th constant in declaration order. init loads the stored bits
 * into the constants, or saves the constructor defaults when nothing is stored yet.
 */
package com.ralvinix.omcfg.util;

import java.util.BitSet;
import java.util.EnumSet;

public class UtilWarnings {

    public static enum WarningIdEnum {
        RFP_DROP("TXT_CHANGING_PAGING_AREA_IN_RFP_TREE", true);
        public String comment;
        public boolean active;

        WarningIdEnum(String comment, boolean active) {
            this.comment = comment;
            this.active = active;
        }
        private void setActive(boolean state) {
            active = state;
        }
        private boolean getActive() {
            return active;
        }
    }

    public static void setWarning(BitSet bitSet) {

        int i = 0;
        // EnumSet.allOf iterates in declaration order; bits past the last constant are ignored,
        // and bits not set read as false.
        for (WarningIdEnum myEnum : EnumSet.allOf(WarningIdEnum.class)) {
            if (bitSet.get(i++)) {
                myEnum.setActive(true);
            } else {
                myEnum.setActive(false);
            }
        }
    }

    private static BitSet getWarning() {

        int i = 0;
        BitSet bitSet = new BitSet();
        for (WarningIdEnum myEnum : EnumSet.allOf(WarningIdEnum.class)) {
            if (myEnum.getActive()) {
                bitSet.set(i++);
            }
        }
        return bitSet;
    }

    public static void setSingleId(WarningIdEnum warningId, boolean state) {
        warningId.setActive(state);
        // Each single change writes the whole flag set back to preferences.
        UtilPreferences.setWarningIds(getWarning());
    }

    public static boolean getSingleId(WarningIdEnum warningId) {
        return warningId.getActive();
    }

    public static void init() {
        BitSet warningBits = UtilPreferences.getWarningIds();
        // Null means nothing is stored yet, so the defaults from the enum constructors are saved.
        if (warningBits == null) {
            UtilPreferences.setWarningIds(getWarning());
        } else {
            setWarning(warningBits);
        }
    }
}
