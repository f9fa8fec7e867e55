package com.ralvinix.omilib;

import com.ralvinix.util.UtilSpy;

/**
 * Base record whose accessors hold no data: getField returns null, setField ignores its value, and
 * clone gives an empty record. Subclasses that carry data override them.
 */
public class DataRecord {

    public boolean deleted = false;

      /**
       * One typed field value with a single level of undo. orig holds the value from before the
       * last change, and changed says whether undo has anything to restore. As an inner class,
       * each element is tied to a DataRecord instance.
       */
      public class DataElem {
        private Object val = null;

        private Object orig = null;

        /**
         * String is the type when no class is given.
         */
        private Class<?> elemClass = String.class;

        private boolean changed = false;

        public DataElem() {
        }

        /**
         *  Creates an element of the specified Class 
         */
        public DataElem(Class<?> elemClass) {
            this.elemClass = elemClass;
        }

        /**
         * Sets the value of the element by converting the given string according 
         * to the Class of the element. Returns true if it was possible to convert the
         * string into an element of this class.
         */
        private boolean setFromString(String val) {
            // Returns false and leaves val untouched when conversion fails, or when the class is
            // not String, Boolean or Integer.
            boolean success = false;

            if (elemClass == String.class) {
                this.val = val;
                success = true;
            } else if (elemClass == Boolean.class) {
                // Any string that interpreteBoolean does not read as true becomes false, so this
                // branch always succeeds.
                if (OmilibUtil.interpreteBoolean(val)) {
                    this.val = true;
                } else {
                    this.val = false;
                }
                
                success = true;
            } else if (elemClass == Integer.class) {
                try {
                    this.val = Integer.parseInt(val);
                    success = true;
                } catch (NumberFormatException e) {
                    UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "setFromString: Cannot convert String \"" + val + "\" to Integer");
                }
            } else {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "setFromString: Cannot convert String to " + elemClass.getName());
            }

            return success;
        }

        /**
         * Compares the value of the element with the given string (the string is converted
         * according to the Class of the element). Returns true if the string matches
         * the element value
         */
        private boolean compareWithString(String compare) {
            // A null value never matches, so changeValue goes on to convert the string.
            if (val == null) {
                return false;
            }

            // Only reached from changeValue for non-String element classes, since a String
            // argument for a String element is taken directly there.
            if (elemClass == Boolean.class) {
                if (OmilibUtil.interpreteBoolean(compare)) {
                    if ((Boolean) val) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (!(Boolean) val) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (elemClass == Integer.class) {
                try {
                    int temp = Integer.parseInt(compare);
                    if (((Integer) val) != temp) {
                        return false;
                    } else {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "compareWithString: Cannot convert String \"" + compare + "\" to Integer");
                }
            } else {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "compareWithString: Cannot convert String to " + elemClass.getName());
            }

            // We had an error. Return "true" to avoid that we update the value
            return true;
        }

        /**
         * Sets the value for an element by using an Object of the correct class or
         * a String.
         */
        public void setValue(Object o) {
            // Loads a value without recording it as a change. changed is cleared and orig is left
            // alone, so a following undoChange does nothing.
            changed = false;

            if (o != null) {
                // The class must match exactly. Any other non-String type is only logged, and val
                // keeps its previous value.
                if (o.getClass() == elemClass) {
                    val = o;
                } else if (o instanceof String) {
                    // A failed conversion is only logged, and val keeps its previous value.
                    setFromString((String) o);
                } else {
                    UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "setValue: Wrong class: " + o.getClass().getName() + " <-> " + elemClass.getName() +
                            "  ( Value= " + o.toString() + " )");
                }
            } else {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "setValue: Argument is null");
                // null is logged and still stored.
                val = null;
            }
        }

        /**
         * Gets the value of an element as a String.
         */
        public String getString() {
            // Booleans render as "1"/"0" and enums by name(), the same forms that the filter
            // compares against.
            if (val == null) {
                return "";
            } else if (elemClass == Boolean.class) {
                if ((Boolean) val) {
                    return "1";
                } else {
                    return "0";
                }
            } else  if (val instanceof Enum) {
                return ((Enum)val).name();
            } else {
                return val.toString();
            }
        }

        /**
         * Returns the value of the element as an Object
         */
        public Object getValue() {
            // Never returns null. A missing value is logged and returned as "", so it cannot be
            // told apart from an empty String value.
            if (val == null) {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "getValue: Value is null");
                return "";
            } else {
                return val;
            }
        }

        /**
         * Changes the value of the element to the one given in Object form or as a 
         * String (the string is converted according to the Class of the element)
         */
        public void changeValue(Object o) {
            // Several cases:
            // 1. Null Object: Value is set to null
            // 2. o has the same class as the element: Set element to this object
            // 3. o is a String
            //  a) Element has boolean type: parse the string for a boolean
            //  b) Element has int Type: parse the string for an int
            //  e) Element has String type: take the string itself
            // 4. Wrong type: Error message

            // Does the element really have to be changed at all?
            if (o != null) {
                // An equal value leaves val, orig and changed untouched, so an earlier pending
                // change stays undoable.
                if (val == null || !val.equals(o)) {
                    if (o.getClass() == elemClass) {
                        // orig is overwritten on every change, so undo restores only the value
                        // before the latest change: "a" to "b" to "c", then undo, gives "b", not
                        // "a".
                        orig = val;
                        val = o;
                        changed = true;
                    } else if (o instanceof String) {
                        String str = (String) o;

                        if (!compareWithString(str)) {
                            // not equal
                            Object old = val;
                            // old is taken before setFromString, which overwrites val only on
                            // success. On failure, orig and changed stay as they were.
                            if (setFromString(str)) {
                                orig = old;
                                changed = true;
                            } else {
                                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "changeValue: Wrong class: " + o.getClass().getName() + " <-> " + elemClass.getName() +
                                        "  ( Value= " + o.toString() + " )");
                            }
                        }
                    } else {
                        UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "changeValue: Class not accepted: " + o.getClass().getName() +" expected:" + elemClass.getName() +
                                "  ( Value= " + o.toString() + " )");

                    }
                }
            } else {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "changeValue: Setting element to null ");
                // Setting null always counts as a change, even when val is already null.
                orig = val;
                val = o;
                changed = true;
            }
        }

        /**
         * Resets the element to the value it had before the last change took place
         */
        public void undoChange() {
            // Undo clears changed, so a second undo does nothing.
            if (changed) {
                val = orig;
                changed = false;
            }
        }

    /**
         * Commits the value if it was changed. After this method has been called, undoChange doesn't
         * do anything anymore
         */
        public void commitChange() {
            // orig is kept but no longer restored, because undoChange checks changed first.
            changed = false;
        }

        /**
         * Tells if the element has been changed and is not yet committed.
         * 
         * @return true, if the element was changed and commitChange() or undoChange() 
         * not yet has been called, false otherwise
         */
        public boolean getChanged() {
            return changed;
        }

        /**
         * Clones this element
         */
        @Override
        public DataElem clone() {
            // Shallow copy: val and orig objects are shared, and the copy belongs to the same
            // outer record as this element.
            DataElem newElem = new DataElem();
            newElem.changed = changed;
            newElem.orig = orig;
            newElem.val = val;
            newElem.elemClass = elemClass;

            return newElem;
        }
    }

    /**
     * Returns an array of the field names.
     * Fields use 0 based index
     *
     * @return array of fieldnames
     */
    public String[] getFieldNameArray() {
        return null;
    }

    /**
     * Get value for field.
     * This method should be overwritten if data is inside DB
     *
     * @param idx 0 based index number for element
     * @return Object containing the value of the field element or 'null' when field is empty / not existing
     */
    public Object getField(final int idx) {
        return null;
    }

    public boolean getFieldChanged(final int idx) {
        return false;
    }

    public void setField(final int idx, final Object obj) {

    }

    @Override
    public DataRecord clone(){
        return new DataRecord();
    }
 }
