package com.ralvinix.omilib;

/**
 * Contains information about a change in a database.
 *
 * 
 */
public class DatabaseChangeEvent {

    // Types of database that have changed. Gives more information about what
    // has changed in a database
    public static enum DatabaseChangeType {

        ALL,
        RFP,
        PP_USER,
        PP_DEV,
        PP_UMO,
        BTD
    }
    public Database.DatabaseChangeEnum cause; // Cause for the change

    public DatabaseChangeType type;

    /**
     * index is stored as recordId. modelId stays -1 unless the caller sets it afterwards.
     */
    public DatabaseChangeEvent(Database.DatabaseChangeEnum cause, int index,
            DatabaseChangeType type) {
        this.cause = cause;
        this.recordId = index;
        this.type = type;
    }
    public int modelId = -1;
    /**
     * Stays -1 unless a constructor call sets it; the no-detail notification in Database passes 0.
     */
    public int recordId = -1; // The index in the database for a changed record. Not always set.
}
