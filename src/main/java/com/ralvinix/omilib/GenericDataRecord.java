/*
 * Holds up to MAX_FIELDS typed values in a fixed array, with slot IDX_ID holding the record's
 * numeric id. setField creates a DataElem for a slot on its first write and passes every later
 * value to it. getField and getFieldChanged read the slots back, commitChanges calls commitChange
 * on each filled slot, and clone copies the filled slots into a new record.
 */
package com.ralvinix.omilib;

public class GenericDataRecord extends DataRecord {
    
    public static final int INVALID_ID = -1;
    public static final int MAX_FIELDS = 20;
    public static final int IDX_ID = 0;
    
    /**
     * Slots stay null until their first write, and readers treat a null slot as having no value.
     */
    protected DataElem[] members = new DataElem[MAX_FIELDS];
    
    public GenericDataRecord()
    {
        super();
        setField(IDX_ID, INVALID_ID);
    }
    
    public GenericDataRecord(int id)
    {
        super();
        setField(IDX_ID, id);
    }
    
    public String[] getFieldNameArray()
    {
        return null;
    }
    
    public Object getField(int field)
    {
        // An index outside 0..MAX_FIELDS-1 returns the string "error" rather than null.
        if (field < 0 || field >= MAX_FIELDS) return "error";
            
        return members[field] != null ? members[field].getValue() : null;
    }

    public boolean getFieldChanged(int field)
    {
        return ((field < 0 || field >= MAX_FIELDS || members[field] == null)) ? false : members[field].getChanged();
    }
    
    public void setField(int field, Object value)
    {
        if (value == null || (field < 0 || field >= MAX_FIELDS)) return;
        
        if (members[field] == null)
        {
            // The id slot is typed as Integer, whatever class the value passed in has.
            if (field == IDX_ID)
            {
                members[field] = new GenericDataRecord.DataElem(Integer.class);
            }
            else
            {
                members[field] = new GenericDataRecord.DataElem(value.getClass());
            }
        }
        
        members[field].changeValue(value);
    }
    
    public void commitChanges()
    {
        for (int i = 0; i < MAX_FIELDS; ++i)
        {
            if (members[i] != null) members[i].commitChange();
        }
    }
    
    public DataRecord clone() {
        final GenericDataRecord newInstance = new GenericDataRecord();
        
        for (int i = 0; i < MAX_FIELDS; ++i)
            if (members[i] != null) newInstance.members[i] = members[i].clone();
        
        return newInstance;
    }
    
}
