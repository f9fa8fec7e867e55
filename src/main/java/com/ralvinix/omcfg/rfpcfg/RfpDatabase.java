package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omilib.Database;
import com.ralvinix.omilib.DatabaseChangeEvent;

/**
 * Keeps each record in the rfpArray slot equal to its RFP id. rfpIdxArray maps a visible row to
 * that slot, so a row number is not an id.
 */
public class RfpDatabase extends Database {
	// Max. number of RFPs
	// we need to know this upper bound for the array indexing
	public static final int MAX_RFP = 4096;
	/**
	 * Static but not final, and read only in the constructor. A new value sizes only databases
	 * created after the change.
	 */
	public static int maxRfp = MAX_RFP;
	
	/**
	 * Array with all created RfpRecords
	 */
	private RfpRecord[] rfpArray = null;

	/**
	 * Array with all RfpRecords which are currently visible (included in the index) 
	 * Entry rfpIdxArray[i] < 0 if rfpIdx entry is invalid.
	 */
	private int[] rfpIdxArray = null;

	/**
	 * Only rfpIdxArray[0..AnzRecords-1] is valid. Entries beyond it keep stale slots from earlier
	 * rebuilds.
	 */
	private int AnzRecords = 0;			///< Number of records in index

	/** 
	 * The highest RFP number that has been seen, used for looping over rfpArray.
	 */
	private int maxRfpId = 0;
	
	/**
	 * Constructor
	 */
	public RfpDatabase() {
		rfpArray = new RfpRecord[maxRfp];
		rfpIdxArray = new int[maxRfp];
		
		for (int i = 0; i < maxRfp; i++) {
			// -1 marks a row with no slot. getRecordByIdx never reaches these, because it bounds
			// idx by AnzRecords first.
			rfpIdxArray[i] = -1;
		}
	}
	
	/**
	 * Find a RfpRecord by idx.
	 */
	public RfpRecord getRecordByIdx(int idx) {
		// The order of these tests matters: idx is bounded before it is used to read rfpIdxArray
		// and then rfpArray.
		if (idx < 0 || idx >= AnzRecords || (rfpArray[rfpIdxArray[idx]] == null)) {
			return null;
		}
		return rfpArray[rfpIdxArray[idx]];
	}
	
	/**
	 * Find a RfpRecord by MAC address.
	 */
	public RfpRecord getRecordByMac(String mac) {
		RfpRecord rfpRec;
		
		// check input parameter
		if (mac == null) {
			return null;
		}
		// Must match the normalisation in RfpRecord.setField, or stored MACs never compare equal.
		// For example, "00-30-42-0A-0B-0C" becomes "00:30:42:0a:0b:0c".
		mac = mac.toLowerCase().replace("-", ":");
		
		// loop over the whole rfpArray looking for a rfp with the given MAC address
		for (int i = 0; i <= maxRfpId; i++) {
			// The loop bound is inclusive because maxRfpId is a slot index, not a count.
			rfpRec = rfpArray[i];
			if (rfpRec != null) {
				String rfpMac = (String) rfpRec.getField(RfpRecord.IDX_ETH_ADDR);
				if (rfpMac != null && mac.equals(rfpMac)) {
					return rfpRec;
				}
			}
		}
		return null;
	}
	
	/**
	 * Return the number of total items in the model.
	 */
	public int getRecordNumber() {
		return AnzRecords;
	}
	
	/**
	 * Return an array of the fields names contained in RfpRecord.
	 * 
	 * @return	String array with the dataField names contained in a RFP record
     */	 
	public String[] getFieldNames() {
		return RfpRecord.getFieldNames();
	}
	
	/**
	 * Frees the memory allocated for the RFPs, sets the number of RF-records back to zero
	 */
	public void clearAll() {
		// No slot above maxRfpId can be occupied, so clearing up to it empties the array.
		for (int i=0; i <= maxRfpId; i++) {
			rfpArray[i] = null;
		}
		maxRfpId = 0;
		AnzRecords = 0;
		
		DatabaseChangeEvent dcEvent = new DatabaseChangeEvent(DatabaseChangeEnum.INDEX_UPDATE, 
				0, DatabaseChangeEvent.DatabaseChangeType.RFP);
		// Rebuilding over the emptied array publishes an empty index to listeners.
		updateIndex(dcEvent);
	}
	
	/**
	 * Rebuilds the index, based on possible new filter criteria.
	 * Generates a INDEX_UPDATE change event
	 */
	public void updateIndex() {
		DatabaseChangeEvent event = new DatabaseChangeEvent(DatabaseChangeEnum.INDEX_UPDATE, 
				0, DatabaseChangeEvent.DatabaseChangeType.RFP);
		updateIndex(event);
	}
	
	/**
	 * Rebuilds the index array based on possible new filter criteria
	 * and generates the appropriate database change event.
	 * 
	 * @param event DatabaseChangeEvent to generate after index update  
	 */
	public void updateIndex(DatabaseChangeEvent event) {
		int newIdx = -1;
		// The index is rebuilt from scratch on every change, at a cost proportional to maxRfpId.
		AnzRecords = 0;
		
		// loop over all entries in the RfpArray
		for (int i = 0; i <= maxRfpId; i++) {
			if (rfpArray[i] != null) {
				// Records marked by deleteRfp are dropped only here. maxRfpId is not lowered
				// afterwards.
				if (rfpArray[i].deleted) {
					// cleanup and free the memory of deleted records
					rfpArray[i] = null;
					continue;
				}
				
				// check if the record passes index filter 
				if (getFilterActive()) {
					if (filterMatch(rfpArray[i])) {
						// Rows follow slot order, so visible rows are always sorted by ascending
						// RFP id.
						rfpIdxArray[AnzRecords] = i;
						if (event.recordId == i) {
							newIdx = AnzRecords;
						}
						AnzRecords++;
					}
				} else {
					rfpIdxArray[AnzRecords] = i;
					if (event.recordId == i) {
						newIdx = AnzRecords;
					}
					AnzRecords++;
				}
			}
		}

		// if the new record has been added we have to find the 
		// index (row) it will be listed as
		if (newIdx != -1) {
			// If the record is filtered out or deleted, modelId keeps the value the caller set.
			event.modelId = newIdx;			
		}
	    generateChangeNotification(event);
	}
	
	/**
	 * Add a new RFP to the index.
	 * 
	 * @param rfpRec RfpRecord to add to the database
	 * @return RfpRecord database record added in the database
	 */
	public RfpRecord createRfp(RfpRecord rfpRec) {
        // The record must carry an Integer id. A missing id makes this unboxing throw.
        int id = ((Integer) rfpRec.getField(RfpRecord.IDX_RFP_ID)).intValue();
        
		DatabaseChangeEvent dcEvent = new DatabaseChangeEvent(DatabaseChangeEnum.RECORD_ADDED, 
				id, DatabaseChangeEvent.DatabaseChangeType.RFP);

		// check the ID for corret range
        if (id < 0 || id >= maxRfp) {
        	// Rejected ids leave the database unchanged and send no event.
        	return null;
        }

        // keep track of the highest RFP-ID so that the updateIndex 
        // methods doesn't have to loop over the complete rfpArray
        if (id > maxRfpId) {
        	// Raised before storing, so the updateIndex loop reaches the new slot.
        	maxRfpId = id;
        }
        
        // check if the rfp is already in the database
        if (rfpArray[id] != null) {
			// Replacing an existing slot is reported as a change, not an addition.
			dcEvent.cause = DatabaseChangeEnum.RECORD_CHANGED;
		}

        // store the record in its slot
        rfpArray[id] = rfpRec;
		
        // re-create the index
        updateIndex(dcEvent);

        return rfpArray[id];
	}
	
	/**
	 *  Add a new RFP to the database.
	 *  
	 * @param mac String representing the RFPs MAC address
	 * @return RfpRecord
	 */
	public RfpRecord createRfp(String mac) {
		
    	// check if we already got the RFP in the database
    	RfpRecord tmpRecord = getRecordByMac(mac);
		// Returns the existing record for a MAC that is already present, in either separator
		// style, without changing it.
		if (tmpRecord != null) {
			return tmpRecord;
		}
		
		// find the next free slot in database
        for (int i = 0; i <= maxRfpId; i++) {
        	// Reuses the lowest empty slot, including one freed by a delete. On an empty database
        	// this is slot 0.
        	if (rfpArray[i] == null) {
    			RfpRecord rfp = new RfpRecord(i);
    			rfp.setField(RfpRecord.IDX_ETH_ADDR, mac);
    			return createRfp(rfp);
        	}
        }		

		// if that failes just go an create a new RFP at maxRfpId + 1 
        // doesn't matter if that ID is really in the array for now
        RfpRecord rfp = new RfpRecord(maxRfpId + 1);
		rfp.setField(RfpRecord.IDX_ETH_ADDR, mac);
		// When maxRfpId is maxRfp-1, the id equals maxRfp and createRfp returns null.
		return createRfp(rfp);
	}
	
	/**
	 * Deletes a RFP by marking the record as deleted, 
	 * the underlying RfpRecord is freed at the next index update.
	 */
	public void deleteRfp(int id) {
		
        // Out-of-range ids are ignored without an event.
        if (id < 0 || id >= maxRfp) {
          return;
        }
        
        if (rfpArray[id] != null) {
			rfpArray[id].deleted = true;
        }

		DatabaseChangeEvent dcEvent = new DatabaseChangeEvent(DatabaseChangeEnum.RECORD_DELETED, 
				id, DatabaseChangeEvent.DatabaseChangeType.RFP);
        // The event is sent even when the slot was already empty.
        updateIndex(dcEvent);
	}
	
	/**
	 * Creates some RFPs for testing
	 */
	public void TestCreateRFPs() {
		{
			// Fixed ids 1 to 3 overwrite any records already in those slots.
			RfpRecord rfp = new RfpRecord(1);
			rfp.setField(RfpRecord.IDX_ETH_ADDR, "00:30:42:01:02:03");
	        createRfp(rfp);
		}

		{
			RfpRecord rfp = new RfpRecord(2);
			rfp.setField(RfpRecord.IDX_ETH_ADDR, "00:30:42:01:02:04");
			rfp.setField(RfpRecord.IDX_LOCAL_CONFIG, true);
			rfp.setField(RfpRecord.IDX_IP_ADDR, "10.103.35.177");
			rfp.setField(RfpRecord.IDX_IP_MASK, "255.255.255.0");
			rfp.setField(RfpRecord.IDX_OMM1_IP, "10.103.35.177");
			rfp.setField(RfpRecord.IDX_OMM2_IP, "10.103.35.188");
			rfp.setField(RfpRecord.IDX_GATEWAY, "10.103.35.1");
			rfp.setField(RfpRecord.IDX_TFTP_SRV, "10.103.35.20");
			rfp.setField(RfpRecord.IDX_TFTP_FILE, "testuser/iprfp3G.dnld");
			createRfp(rfp);
		}
 
		{
			RfpRecord rfp = new RfpRecord(3);
			rfp.setField(RfpRecord.IDX_ETH_ADDR, "00:30:42:01:02:05");
			rfp.setField(RfpRecord.IDX_LOCAL_CONFIG, false);
			createRfp(rfp);
		}
	}
};
