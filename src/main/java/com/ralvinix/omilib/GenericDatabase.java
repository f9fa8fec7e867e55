/*
 * Keeps records in an array indexed directly by their id, plus a compact list of live ids so
 * callers can walk them by running index. createRecord and deleteRecord both end with updateIndex,
 * which rescans ids 0..maxId, drops records flagged deleted and signals INDEX_UPDATE. Display
 * names for the fields are kept alongside and default to "id", "field 1" … "field 19".
 */
package com.ralvinix.omilib;

public class GenericDatabase extends Database {

    public static final int MAX_ELEM = 50001;

    private GenericDataRecord[] dataArray = new GenericDataRecord[MAX_ELEM]; // array with all datarecords; index - numeric id of record
    private int[] idxArray = new int[MAX_ELEM];               // array with index into dataArray; index - running index, element - number in dataArray;
    private int AnzRecords = 0;                               // number of records in DB
    private int maxId = 0;                                    // max id of records in DB
    private String[] fieldNames = new String[GenericDataRecord.MAX_FIELDS];
    
    public GenericDatabase()
    {
        super();
        fieldNames[GenericDataRecord.IDX_ID] = "id";
        for (int i = 1; i < GenericDataRecord.MAX_FIELDS; ++i)
        {
            fieldNames[i] = "field " + i;
        }
    }
    
    public GenericDataRecord getRecordById(int id) {
        return dataArray[id];
    }

    public GenericDataRecord getRecordByIdx(int idx) {
        return (idx < AnzRecords && dataArray[idxArray[idx]] != null) ? dataArray[idxArray[idx]] : null;
    }

    public GenericDataRecord createRecord(GenericDataRecord newRecord) {
        // The id field must hold an Integer. Ids outside 0..MAX_ELEM-1 are rejected with null, and
        // a record with an existing id replaces the stored one.
        int id = (int)newRecord.getField(GenericDataRecord.IDX_ID);
        if (id < 0 || id >= MAX_ELEM) return null;
        dataArray[id] = newRecord;
        if (id > maxId) maxId = id;
        updateIndex();
        return dataArray[id];
    }

    public void deleteRecord(int id) {
        if (dataArray[id] != null) {
            dataArray[id].deleted = true;
            updateIndex();
        }
    }

    /**
     * Example: ids 3 and 7 are stored and 7 is flagged deleted. The scan sets idxArray[0]=3 and
     * AnzRecords=1 and nulls dataArray[7], while maxId stays 7.
     */
    public void updateIndex() {
        AnzRecords = 0;
        for (int i = 0; i <= maxId; ++i) {
            if (dataArray[i] != null) {
                if (dataArray[i].deleted == false) {
                    idxArray[AnzRecords++] = i;
                } else {
                    dataArray[i] = null;
                }
            }
        }
        generateChangeNotification(DatabaseChangeEnum.INDEX_UPDATE);
    }

    public int getRecordNumber() {
        return AnzRecords;
    }
    
    public void setFieldName(int idx, String fieldName)
    {
        if (idx >= 0 && idx < GenericDataRecord.MAX_FIELDS) fieldNames[idx] = fieldName;
    }
    
    public void setFieldNames(String[] fieldNames)
    {
        if (fieldNames != null)
        {
            int n = fieldNames.length;
            if (n > GenericDataRecord.MAX_FIELDS) n = GenericDataRecord.MAX_FIELDS;
            // A shorter array leaves the remaining names as they were, and entries beyond
            // MAX_FIELDS are ignored.
            for (int i = 0; i < n; ++i) this.fieldNames[i] = fieldNames[i];
        }
    }
    
    public String[] getFieldNames()
    {
        return fieldNames;
    }
    
    public void clearAll()
    {
        for (int i = 0; i <= maxId; ++i)
        {
            dataArray[i] = null;
        }
        maxId = 0;
        AnzRecords = 0;
    }
    

}
