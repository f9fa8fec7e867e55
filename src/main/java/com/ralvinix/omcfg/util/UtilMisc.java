/*
 * Helpers for editing several data records at once: they fold one field across records into a
 * single value, write tristate checkbox states back to a record, check IP and MAC address strings,
 * and parse integers typed into text fields. The folding methods take record 0 as the template and
 * fall back to DONT_CARE or a default as soon as any other record differs or lacks the field. The
 * three public integer parsers all delegate to one private parser and differ only in the bounds
 * they pass. On bad input that parser shows a localized error, marks the field through the error
 * component and returns -1.
 */
package com.ralvinix.omcfg.util;

import com.ralvinix.omcfg.GuiInfoConsole;
import com.ralvinix.omcfg.guiutil.GuiUtilTristateCheckBox;
import com.ralvinix.omilib.DataRecord;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixTextField;
import com.ralvinix.style.RalvinixTristateCheckbox;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilMisc {

    // returns DONT_CARE if a field is missing or the boolean values differ
    public static RalvinixTristateCheckbox.State getRecordsFieldState(DataRecord records[], int idx) {
        // Both start as DONT_CARE, so a missing field in the first record is returned as is;
        // records must hold at least one entry, since records[0] is read without a check.
        RalvinixTristateCheckbox.State state = RalvinixTristateCheckbox.DONT_CARE, tmpState = RalvinixTristateCheckbox.DONT_CARE;

        Object obj = records[0].getField(idx);
        if (obj == null) {
            return state;
        }
        // The cast assumes the field holds a Boolean; any other type throws ClassCastException.
        boolean template = (Boolean) obj;
       
        if (template) {
            tmpState = RalvinixTristateCheckbox.SELECTED;
        } else {
            tmpState = RalvinixTristateCheckbox.NOT_SELECTED;
        }
        // Record 0 is the template, so a single record yields its own state; for example true,
        // true, false gives DONT_CARE, while true, true gives SELECTED.
        for (int i = 1; i < records.length; i++) {
            obj = records[i].getField(idx);
            if (obj == null) {
                // A field missing in any later record forces DONT_CARE, even if all present values
                // agree.
                return RalvinixTristateCheckbox.DONT_CARE;
            }
            if (template != (Boolean) obj) {
                tmpState = RalvinixTristateCheckbox.DONT_CARE;
                break;
            }
        }
        state = tmpState;
        return state;
    }

    // returns text string in most cases, otherwise tryes integer
    public static Object getRecordsFieldObject(DataRecord records[], int fieldIdx) {
        Object obj = records[0].getField(fieldIdx);
        Object defaultValue;

        // Only the first record's type picks the default: an Integer field falls back to 0,
        // anything else (including null) to the tristate placeholder text.
        if (obj != null && obj.getClass() == Integer.class) {
            defaultValue = 0;
        } else {
            defaultValue = RalvinixCommon.RalvinixTriStateText;
        }
        return getRecordsFieldObject(records, fieldIdx, defaultValue);
    }

    // if different objects found, default object is returned
    public static Object getRecordsFieldObject(DataRecord records[], int fieldIdx, Object defaultObj) {
        Object obj = records[0].getField(fieldIdx);

        for (int i = 1; i < records.length; i++) {

            // A null in record 0 counts as differing once there is a second record, but with one
            // record the null is returned as is; for example "a", "a", "b" returns defaultObj.
            if (obj == null || !obj.equals(records[i].getField(fieldIdx))) {
                obj = defaultObj;
                break;
            }

        }
        return obj;
    }

    public static void setRecordFromTristateCheckbox(DataRecord record, GuiUtilTristateCheckBox checkbox, int idx) {
        // A disabled checkbox or one still in DONT_CARE leaves the record field untouched, so
        // mixed values across records survive a save.
        if (checkbox.isEnabled()) {
            if (checkbox.getState() != GuiUtilTristateCheckBox.DONT_CARE) {
                record.setField(idx, checkbox.isSelected());
            }
        }
    }
    public static void setRecordFromTristateCheckbox(DataRecord record, GuiUtilTristateCheckBox checkbox, int idx, boolean force) {
        // force bypasses the enabled check; the DONT_CARE guard still applies.
        if (force || checkbox.isEnabled()) {
            if (checkbox.getState() != GuiUtilTristateCheckBox.DONT_CARE) {
                record.setField(idx, checkbox.isSelected());
            }
        }
    }

    public static boolean validateIPAddress(String ipStrIn) {
        boolean check = true;
        if (ipStrIn != null && ipStrIn.length() > 0) {

            // The limit -1 keeps trailing empty parts, so "1.2.3." yields four parts and fails on
            // the empty last one instead of being cut to three.
            String[] nums = ipStrIn.split("\\.", -1);
            if (nums.length == 4) {

                for (String num : nums) {
                    int i;
                    try {
                        i = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // Each octet must lie within 0 to 255 inclusive; "256" or "-1" fails.
                    if ((i > 255) || (i < 0)) {
                        return (false);
                    }
                }
            } else {
                return false;
            }
        } else {
            // Null or empty input is not an address.
            check = false;
        }
        return check;
    }

   /**
    * Exactly six two-digit hex groups; each pattern uses one separator, so mixed forms such as
    * "00:11-22:33:44:55" are rejected.
    */
   private static final Pattern patternColon = Pattern.compile("^[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}$");
   private static final Pattern patternHyphon = Pattern.compile("^[A-Fa-f0-9]{2}-[A-Fa-f0-9]{2}-[A-Fa-f0-9]{2}-[A-Fa-f0-9]{2}-[A-Fa-f0-9]{2}-[A-Fa-f0-9]{2}$");

   /**
    * macStr must not be null; Pattern.matcher throws NullPointerException on null input.
    */
   public static boolean validateMACAddress(String macStr) {
       // must allow for multiple MAC formats: colon or hyphen separated
       Matcher matcher = patternColon.matcher(macStr);
       if (matcher.matches()) {
           return true;
       }
       matcher = patternHyphon.matcher(macStr);
       return matcher.matches();
   }

   /**
    * 
    * 
    * @param textField
    * @param fieldString
    * @param errorComp
    * @param radix For example: use "10" for base 10, "16" for base 16 ...
    * @return -1=error
    */
   public static int getIntFromTextField(RalvinixTextField textField,
                                         String fieldString, UtilErrorComp errorComp,
                                         int radix) {
      // Lower bound 0 and no upper bound, so any negative value is reported as invalid.
      return getIntFromTextField(textField, fieldString, errorComp, radix, 0, null);
   }

   /**
    * 
    * Helper function to do the entire input field checks. User feedback will
    * occur.
    * 
    * @param textField
    * @param fieldString
    * @param errorComp
    * @param radix For example: use "10" for base 10, "16" for base 16 ...
    * @return -1=error
    */
   public static int getIntFromTextFieldNotNull(RalvinixTextField textField,
                                                String fieldString, UtilErrorComp errorComp,
                                                int radix) {
      // Lower bound 1, so 0 is rejected too.
      return getIntFromTextField(textField, fieldString, errorComp, radix, 1,
            null);
   }

   /**
    * Helper function to do the entire input field checks. User feedback will
    * occur.
    * 
    * @param textField
    * @param fieldString
    * @param errorComp
    * @param radix For example: use "10" for base 10, "16" for base 16 ...
    * @return -1=error
    */
   public static int getIntFromTextFieldRange(RalvinixTextField textField,
                                              String fieldString, UtilErrorComp errorComp,
                                              int radix, int min, int max) {
      // Both bounds are inclusive; for example min 1, max 10 accepts "10" and rejects "11".
      return getIntFromTextField(textField, fieldString, errorComp, radix, min,
            max);
   }

   /**
    * Null bounds mean unlimited; for example "1F" with radix 16 gives 31, and "-5" with min 0
    * gives -1 plus the invalid message.
    */
   private static int getIntFromTextField(RalvinixTextField textField,
                                          String fieldString, UtilErrorComp errorComp,
                                          int radix,
                                          Integer min, Integer max) {
      // Stays -1 when parsing throws, so a format error also returns -1.
      int tempInt = -1;

      if (textField.getText().length() > 0) {

         try {

            tempInt = Integer.parseInt(textField.getText(), radix);

            // check limits
            if ((min != null && tempInt < min) ||
                (max != null && tempInt > max)) {
               // Reset so the caller sees the error value rather than the out-of-range number.
               tempInt = -1;
               GuiInfoConsole.showError(String.format(
                     UtilLocale.getString("TXT_PARAMETER_*_INVALID"),
                     fieldString));
               errorComp.markComponent(textField);
            }

         } catch (NumberFormatException e) {
            GuiInfoConsole.showError(String.format(
                  UtilLocale.getString("TXT_PARAMETER_*_INPUT_FORMAT_INVALID"),
                  fieldString));
            errorComp.markComponent(textField);
         }
      } else {
         // An empty field reports the parameter as missing instead of trying to parse it.
         GuiInfoConsole.showError(String.format(
               UtilLocale.getString("TXT_PARAMETER_*_MISSING"), fieldString));
         errorComp.markComponent(textField);
      }

      return tempInt;
   }

}
