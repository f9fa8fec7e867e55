package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omilib.DataRecord;
import com.ralvinix.util.UtilSpy;

/**
 * Holds a fixed set of fields, each a DataElem indexed by the IDX_ constants, plus a per-RFP
 * parameter database.
 */
public class RfpRecord extends DataRecord {

	public final static int INVALID_RFP = -1;
	
	/**
	 * The IDX_ values are also column positions. They must match the order of fieldNames.
	 */
	public final static int IDX_RFP_ID = 0;
	public final static int IDX_CHANGED = 1;
	public final static int IDX_ETH_ADDR = 2;
	public final static int IDX_LOCAL_CONFIG = 3;
	public final static int IDX_IP_ADDR = 4;
	public final static int IDX_IP_MASK = 5;
	public final static int IDX_GATEWAY = 6;
	public final static int IDX_OMM1_IP = 7;
	public final static int IDX_OMM2_IP = 8;
	public final static int IDX_TFTP_SRV = 9;
	public final static int IDX_TFTP_FILE = 10;
	public final static int IDX_SYSLOG_SRV = 11;
	public final static int IDX_SYSLOG_PORT = 12;
	public final static int IDX_DNS = 13;
	public final static int IDX_CONFIG_SRV = 14;
	
	/**
	 * Must equal the number of IDX_ constants and the length of fieldNames (15).
	 */
	public final static int numberOfFields = 15;	///< this constant represents the number of columns which represent the data record

	/**
	 * Elements are created on the first setField. A null slot means the field was never set.
	 */
	private DataElem members[] = new DataElem[numberOfFields];

	public ParameterDb paramDb = new ParameterDb();
	
	/// Config states
	public enum LocalConfigEnum { UNKNOWN, CONFIG_YES, CONFIG_NO}
	
	/// Config state of RFP after transmit
	public enum ConfigChangedEnum {UNCHANGED, CHANGED, CONFIG_SEND, CONFIG_ERROR}
	
	/**
	 *  Constructor
	 */
	public RfpRecord(int id) {
		// The id is set through setField, so it is stored like any other field.
		setField(IDX_RFP_ID, id);		
		initialize();
	}
	/**
	 *  Constructor
	 */
	public RfpRecord() {
		// Leaves IDX_RFP_ID unset, so RfpDatabase.createRfp(RfpRecord) cannot take this record
		// until an id is set.
		initialize();
	}
	/**
	 * add a new parameter to the parameter database of the rfp 
	 */
	public void addExtraParameter(String name, String value){
		paramDb.addParameter(name, value);
	}
	
	/**
	 *  Sets the default field values
	 */
	private void initialize() {
		// set default values
		setField(IDX_LOCAL_CONFIG, LocalConfigEnum.UNKNOWN);
		setField(IDX_CHANGED, ConfigChangedEnum.UNCHANGED);
	}

	/**
	 * Field names of data item
	 */
	private static String[] fieldNames = {
		"id",
		"",					// Changed indicator column, no header text
		"MAC address",
		"local config", 
		"IP address",
		"Net mask",
		"Router",
		"OMM address",
		"2nd OMM address",
		"TFTP server",
		"TFTP file name",
		"Syslog server address",
		"Syslog server port",
		"DNS addresses",
		"Config file server" };

    /**
     * Returns data fieldNames of the RfpRecord.
     * 
     * @return String[] numberOfFields columns used for RFP data
     */	 
	public String[] getFieldNameArray() {
		return fieldNames;
	}
	
    /**
     * Get value of field
     * 
     * @param idx Identifier of the field
     */	 
	public Object getField(int idx) {
		if (idx < 0 || idx >= numberOfFields) {
    		// An out-of-range index is logged and yields null; it does not throw.
    		UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "RFP:getField: idx="+idx+" out of range");
    	} else if (members[idx] != null) {
    		return members[idx].getValue();
    	}
    	return null;
	}
	
    /**
     * Retrieve field changed state
	 * 
     * @param idx Identifier of the field  
     * @return true if the field idx represents a changed field, false if not changed
     */	 
	public boolean getFieldChanged(int idx) {
		if (idx < 0 || idx >= numberOfFields) {
    		UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "RFP:getFieldChanged: idx="+idx+" out of range");
    	} else if (members[idx] != null) {
    		return members[idx].getChanged();
    	}
    	return false;
	}
	
    /**
     * Check if one of the fields got changed, not yet committed
     */	 
	public boolean getRecordChanged() {
		boolean recordChanged = false;
		
		for (int i=0; i < numberOfFields; i++) { 
	    	if (members[i] != null) {
	    		if (members[i].getChanged()) {
	    			recordChanged = true;
	    			break;
	    		}
	     	} 
		}
			
    	return recordChanged;
	}
	
    /**
     * Set a field in the RFP data record
     * 
     * @param idx Identifier of the field
     * @param value Object containing the value of the field which will be set to values
     */	     
	public void setField(int idx, Object value) {
		
		if (value == null) {
    		// Null is rejected, so a field can only be emptied by clear().
    		UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "RFP:setField: idx="+idx+" value==null");
        	return;
		}
		
        if (idx < 0 || idx >= numberOfFields) {
    		UtilSpy.spyError(UtilSpy.SpyIdEnum.OMI_DB, this, "RFP:setField: idx="+idx+" out of range");
        	return;
        }

        if (idx == IDX_LOCAL_CONFIG) {
        	// Exact class match: "1" maps to CONFIG_YES, "0" to CONFIG_NO, and any other string to
        	// UNKNOWN. Values that are neither String nor Boolean are stored as given.
        	if (value.getClass() == String.class) {
        		String str = (String) value;
        		if (str.equals("1")) {
        			value = LocalConfigEnum.CONFIG_YES;
        		} else if (str.equals("0")) {
        			value = LocalConfigEnum.CONFIG_NO;       			
        		} else {
        			value = LocalConfigEnum.UNKNOWN;
        		}
        	} else if (value.getClass() == Boolean.class) {
        		boolean b = ((Boolean) value).booleanValue();
        		if (b) {
        			value = LocalConfigEnum.CONFIG_YES;
        		} else {
        			value = LocalConfigEnum.CONFIG_NO;
        		}
        	}
		} else if (idx == IDX_ETH_ADDR && value.getClass() == String.class) {
			// MAC address always lower case and ":" separated
			value = ((String) value).toLowerCase().replace("-", ":");
        }
		
        if (members[idx] == null) {
        	// The element is typed by the class of the first value stored in this field.
        	members[idx] = new DataElem(value.getClass());
        }
        
        members[idx].changeValue(value);
    }

    /**
     * Commits the pending changes of all fields.
     */	 
	public void commitChanges() {
		
		for (int i=0; i < numberOfFields; i++) { 
	    	if (members[i] != null) {
	    		members[i].commitChange();
	     	} 
		}
	}
	
    /**
     * Returns data fieldNames of the RfpRecord.
     * 
     * @return String[] numberOfFields columns used for RFP data
     */	 
    public static String[] getFieldNames() {
    	return fieldNames;
	}
	
    /**
     * Copy of data record, the parameter database is shared
     */	 
	public DataRecord clone() {
		// Starts from the defaults set by initialize. Fields set in the source overwrite them.
		RfpRecord rfpRec = new RfpRecord();
		
        for (int i = 0; i < members.length; i++) {
        	if (members[i] != null) {
        		rfpRec.members[i] = members[i].clone();      		
        	}
        }
        // The parameter database is shared, so changes to parameters show up in both records.
        rfpRec.paramDb = this.paramDb;
        return rfpRec;
	}
	
    /**
     * Clear all fields of data record, except RFP ID and MAC address
     */	 
	public void clear() {
		
        for (int i = 0; i < members.length; i++) {
        	if (i != IDX_RFP_ID) {	
        		if (i != IDX_ETH_ADDR) {
        			members[i] = null;
        		}
        	}
        }
        // Restores the LOCAL_CONFIG and CHANGED defaults after clearing.
        initialize();
        
        for (int i = 0; i < ParameterDb.paramCount; i++) {
        	// Because paramDb is shared with clones, this also empties their parameter values.
        	paramDb.paramValues[i] = null;
        }
	}
};
