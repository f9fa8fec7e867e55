package com.ralvinix.omilib;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Abstract record store with listener notification, per-column display formats, and up to three
 * substring filters that must all match.
 */
public abstract class Database {

    /**
     * Field indexes for the format table run from 0 to 149. Other indexes are ignored by
     * setFieldFormatString and read back as null.
     */
    public static final int MAX_FIELD = 150;

    // Objects of this class are used for change notification
    public static enum DatabaseChangeEnum {
        RECORD_ADDED, // A record has been added
        RECORD_CHANGED, // A record has been changed
        RECORD_DELETED, // A record has been deleted
        INDEX_UPDATE // This has to be called if the order or identity of the results
    // of getRecordByIdx has changed for a number of indexes.
    }
    /**
     * Listeners are called in registration order. Adding one twice means two notifications, and
     * deregistering removes only one of the two entries.
     */
    protected LinkedList<DatabaseChangeNotificationInterface> listenerList =
            new LinkedList<DatabaseChangeNotificationInterface>();

    // Change notification:
    // Register a class to be notified of a change in this database
    public void registerChangeNotificationListener(DatabaseChangeNotificationInterface iface) {
        listenerList.add(iface);
    }
    // Deregister a class that has registered. The call is ignored if iface isn't registered.

    public void deregisterChangeNotificationListener(DatabaseChangeNotificationInterface iface) {
        listenerList.remove(iface);
    }

    // Interface that has to be implemented for change notification
    public interface DatabaseChangeNotificationInterface {

        public void databaseChangeNotification(DatabaseChangeEvent dce);
    }

    /**
     * Listeners run synchronously on the calling thread. A listener must not register or
     * deregister during a notification, or the LinkedList iterator throws
     * ConcurrentModificationException.
     */
    protected void generateChangeNotification(DatabaseChangeEvent dce) {
        if (listenerList.size() == 0) {
            return;
        }

        Iterator<Database.DatabaseChangeNotificationInterface> it;

        it = listenerList.iterator();

        while (it.hasNext()) {
            Database.DatabaseChangeNotificationInterface r;

            r = it.next();

            // null entries are skipped.
            if (r != null) {
                r.databaseChangeNotification(dce);
            }
        }
    }

    // Generates notification with no detailed type information
    // (DatabaseChangeType.ALL)
    protected void generateChangeNotification(DatabaseChangeEnum cause) {
        // recordId is set to 0 here and identifies no record; type ALL carries no detail.
        generateChangeNotification(new DatabaseChangeEvent(cause, 0, DatabaseChangeEvent.DatabaseChangeType.ALL));
    }

    /**
     * Return the number of records
     */
    public abstract int getRecordNumber();

    /**
     * Returns data record with the index “index”.
     *
     * @param idx
     * @return
     */
    public abstract DataRecord getRecordByIdx(int idx);

    /**
     * Returns array of column names
     *
     * @return  array of names
     */
    public abstract String[] getFieldNames();

    // used to display entries by string format
    // attention: is may throw errors if used wrong from application program
    private String[] fieldFormatStringArray = null;

    public void setFieldFormatString(int idx, String fieldFormatStringIn) {
        if (idx >= 0 && idx < Database.MAX_FIELD) {
            // The table is created on first use, and every entry not set stays null.
            if (fieldFormatStringArray == null) {
                fieldFormatStringArray = new String[Database.MAX_FIELD];
            }
            fieldFormatStringArray[idx] = fieldFormatStringIn;
        }
    }

    public String getFieldFormatString(int idx) {
        if (idx >= 0 && idx < Database.MAX_FIELD) {
            if (fieldFormatStringArray == null) {
                return null;
            } else {
                return fieldFormatStringArray[idx];
            }
        }
        return null;
    }

    /********* Filter functionallity **************/
    public static final int MAX_FILTER_ITEMS = 3;
    private FilterItem[] filterArray = null;

    /**
     * The filter slots are created on first use, and each slot stays null until setFilter is
     * called for it.
     */
    protected FilterItem[] getFilterArray() {
        if (filterArray == null) {
            filterArray = new FilterItem[MAX_FILTER_ITEMS];
        }
        return filterArray;
    }

    protected static class FilterItem {

        private String searchString = null;
        private Integer column = null;
        private boolean active = false;
        /** Holds format String used for Object stored in "column" */
        private String fieldFormatString = null;

        public FilterItem() {
        }

        /**
         * A plain, case-sensitive substring test: "12" matches 112 and 1203. Wildcards are not
         * interpreted here.
         */
        protected boolean match(Object fieldObject) {
            String fields = getCompareString(fieldObject);

            if (fields != null) {
                if (fields.contains(this.searchString)) {
                    return true;
                }
            }
            return false;
        }

        private String getCompareString(Object fieldObject) {
            String fields = null;

            if (fieldObject != null) {
                if (fieldObject.getClass() == Boolean.class) {
                    if ((Boolean) fieldObject) {
                        fields = "1";
                    } else {
                        fields = "0";
                    }
                } else if (fieldObject instanceof Enum) {
                    fields = ((Enum) fieldObject).name();
                } else if (fieldObject.getClass() == Integer.class) {
                    if (this.fieldFormatString != null) {
                        // This format goes through getHexFormatString, so 10 becomes "0x00A". Any
                        // other format goes through String.format.
                        if (this.fieldFormatString.equals("0x%03X")) {
                            fields = getHexFormatString((Integer) fieldObject);
                        } else {
                            fields = String.format(this.fieldFormatString, fieldObject);
                        }
                    } else {
                        fields = fieldObject.toString();
                    }
                } else {
                    fields = fieldObject.toString();
                }
            }
            return fields;
        }
    }

    /**
     * Sets the string to search and the column to search in
     *
     * @param column Column set to null to disable filtering
     * @param filterString Search string, set to null to disable filtering
     */
    public void setFilter(Integer column, String filterString, int filterItemIdx) {
        // getFilterArray() creates the array when needed, so the direct uses of filterArray below
        // are non-null.
        if (getFilterArray()[filterItemIdx] == null) {
            filterArray[filterItemIdx] = new FilterItem();
        }
        // The slot becomes active only with a column and a non-empty string. Passing null or ""
        // disables it but keeps the stored values.
        filterArray[filterItemIdx].active = false;
        filterArray[filterItemIdx].column = column;
        filterArray[filterItemIdx].searchString = filterString;
        if (filterArray[filterItemIdx].column != null) {
            // The format is copied now. A later setFieldFormatString for that column does not
            // reach this filter until setFilter is called again.
            filterArray[filterItemIdx].fieldFormatString = getFieldFormatString(filterArray[filterItemIdx].column);
        }
        if (filterString != null &&
                column != null &&
                filterString.length() > 0) {
            filterArray[filterItemIdx].active = true;
        }
    }

    public String getFilterString() {
        return getFilterString(0);
    }

    public String getFilterString(int index) {
        // The slot must have been created by setFilter; an unset slot is null here.
        return getFilterArray()[index].searchString;
    }

    public Integer getFilterColumn(int index) {
        return getFilterArray()[index].column;
    }

    /**
     * @return true if filter is active
     */
    public boolean getFilterActive() {
        return getFilterActive(0);
    }

    /**
     * @return true if filter is active
     */
    public boolean getFilterActive(int index) {
        // Unlike the getters above, an unset slot reads as inactive.
        if (getFilterArray()[index] != null) {
            return getFilterArray()[index].active;
        }
        return false;
    }

    /**
     * Notifies the listeners that the index has to be updated
     */
    public void updateIndex() {
        // changes could affect sorting for the user interface
        generateChangeNotification(DatabaseChangeEnum.INDEX_UPDATE);
    }

    /**
     * Check if datarecord matches filter criteria
     *
     * @param dataRec
     * @return true if match
     */
    protected boolean filterMatch(DataRecord dataRec) {
        // Slot 0 is always evaluated, active or not. A record must then match slot 1 if it is
        // active, and slot 2 is checked only when slot 1 is active and matched.
        boolean found = false;
        if (filterMatchSingle(0, dataRec)) {
            if (getFilterActive(1)) {
                if (filterMatchSingle(1, dataRec)) {
                    if (getFilterActive(2)) {
                        if (filterMatchSingle(2, dataRec)) {
                            found = true;
                        }
                    } else {
                        found = true;
                    }
                }
            } else {
                found = true;
            }
        }

        return found;
    }

    private boolean filterMatchSingle(int filterItemIdx, DataRecord dataRec) {
        // getField takes an int, so the slot's Integer column must be set before this is called.
        Object fieldObject = dataRec.getField(getFilterColumn(filterItemIdx));
        if (getFilterArray()[filterItemIdx].match(fieldObject)) {
            return true;
        }
        return false;
    }

    /**
     * Uppercase hex padded to at least three digits: 5 gives "0x005", 0xAB gives "0x0AB", and
     * 0x1234 gives "0x1234".
     */
    private static String getHexFormatString(Integer value) {
        String text = Integer.toHexString(value).toUpperCase();
        switch (text.length()) {
            case 1:
                text = "0x00" + text;
                break;
            case 2:
                text = "0x0" + text;
                break;
            default:
                text = "0x" + text;
                break;
        }
        return text;
    }

    /**
     * Converts a String using wildcards ("*" and "?") into a regular expression
     * that is correctly recognised by the Pattern.matches() function.
     *
     * @param s
     * @return
     */
    public static String wildcardToRegex(String s) {
      // Builds an anchored regex in which '*' means any run of characters and '?' means one
      // character. Regex metacharacters are escaped, so "a*.txt" becomes "^a.*\.txt$".
      StringBuffer regex = new StringBuffer(s.length());

    // Match the beginning of the string
      regex.append('^');

      for (int pos = 0, size = s.length(); pos < size; pos++) {
          char ch = s.charAt(pos);
          switch (ch) {
              case '*':
                  // zero and more characters
                  regex.append(".*");
                  break;
              case '?':
                  // one character
                  regex.append('.');
                  break;
              case '(':
              case ')':
              case '[':
              case ']':
              case '{':
              case '}':
              case '\\':
              case '|':
              case '^':
              case '$':
              case '.':
              case '+':
                  // escape some JRE special characters
                  regex.append('\\').append(ch);
                  break;
              default:
                  regex.append(ch);
          }
      }

    // Match the ending of the string
      regex.append('$');
      return regex.toString();
    }

}
