/*
 * Keeps the list of per-station records and applies add and change lines to it, one line at a
 * time. The current line's columns sit in m_sequenceLine, and addRecord or changeRecord turns them
 * into a RecordLocRfp held in rfpRecords. Problems are logged and flagged through m_error_no
 * rather than stopping the run. Column checks and mandatory rules come from the RfpLocInstrFields
 * table built by resetInstructions. Every instruction accessor below indexes into that table, so
 * it must exist before any of them is called.
 */
package OPSB;

public class RfpLocStorageBase extends PreStorageBase {


    static int NO_OF_NOT_COMMON_FIELDS   = 2;   // number of parameters not processed in common

    /**
     * Assigned by resetInstructions; every instruction accessor below indexes its elem array.
     */
    RfpLocInstrFields m_instrFields;

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

    public RfpLocStorageBase(String file) {
		super(file);

        // The sizes come from the record and instruction classes, so the sequence line array has
        // exactly one slot per record column.
        m_max_sequence_fields        = RecordLocRfp.MAX;
        m_max_instruction_fields     = RfpLocInstrFields.MAX;

         // sequence line
        m_sequenceLine = new String[m_max_sequence_fields];
	}

    /**
     * Same as the one-argument constructor, but it also forwards def_path to PreStorageBase.
     */
    public RfpLocStorageBase(String file, String def_path) {
		super(file, def_path);

        m_max_sequence_fields        = RecordLocRfp.MAX;
        m_max_instruction_fields     = RfpLocInstrFields.MAX;

        // sequence line
        m_sequenceLine = new String[m_max_sequence_fields];
	}

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

	// create the data fields
    protected void resetInstructions(){
        // Builds a fresh table, so instruction values set on the previous one are no longer
        // reachable through this field.
        m_instrFields = new RfpLocInstrFields(m_max_instruction_fields);
    }


//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//


    //----------------------------------//
    protected boolean addRecord() {
        // A line is stored only if both the MAC/IP cross-check and the field parse succeed. Either
        // failure sets m_error_no to 1 and drops the line, but the method still returns true so
        // that processing continues.
        RecordLocRfp new_record = new RecordLocRfp();

        // test / copy mac addr and ip address in the data record ( depending on mask)
        if (CrossCheckMacIp(m_sequenceLine))
            if (new_record.parseAndSetFields(m_sequenceLine, writeReadPreDataProtFile, m_data_record_sequence_counter))
                rfpRecords.addElement(new_record);
            else
                m_error_no = 1;
        else
            m_error_no = 1;

        // Advanced for every line, kept or not, because the count is passed to the parser and
        // printed in messages to identify the line.
        m_data_record_sequence_counter++;

        return (true);
    }

    //----------------------------------//
    protected boolean changeRecord() {
        boolean             find_it = false;
        boolean             parse_ok = true;

        int                 i,j;
        RecordLocRfp        actual_record;

        // A missing list is the only case that returns false.
        if (rfpRecords == null) return false;

        // parse the fields

        for (i=0; i < rfpRecords.size() && !find_it; i++){          // look at all data records

            actual_record = rfpRecords.get(i);    //call vector.get() to take the data

            // Records are matched by an exact, case-sensitive MAC string, and the loop condition
            // stops at the first match, so a later duplicate is never changed.
            if (m_sequenceLine[RecordLocRfp.MAC_ADDR].compareTo(actual_record.data[RecordLocRfp.MAC_ADDR] ) == 0){       // read mac address


                // Merges the line into the match. Empty columns at or after ACTIVE_FLAG take the
                // stored value, and each column from MAC_ADDR on is validated. A change line
                // therefore needs only the columns it alters: a line with the MAC and one new
                // value keeps every other stored value.
                find_it = true;
                // field number loop
                for(j = RecordLocRfp.MAC_ADDR; j < m_max_sequence_fields; j++){

                    // if m_sequenceLine empty, so copy the actual entry from the existing record into m_sequenceLine
                    if (m_sequenceLine[j].length() <= 0 && j >= RecordLocRfp.ACTIVE_FLAG)
                        m_sequenceLine[j] = actual_record.data[j];

                    // check if the new values no correct were set in m_sequenceLine
                    String tmpStr = this.parseSequenceField(j, m_sequenceLine[j]);

                    // A non-empty result is the error text, and the field number logged is j+1,
                    // counting from 1. Checking goes on, so every bad column of the line is
                    // reported.
                    if (tmpStr.length() > 0){
                            // write out error message
                            writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " +
                                    text.getCurrentLang("records_error", language) + ": " + text.getCurrentLang("parse_fields", language) + " " + String.valueOf(j+1) + " : " + tmpStr);
                            m_error_no = 1;
                            parse_ok = false;
                    }

                }   // end  field number loop

                // The stored record changes only when every column passed; a single bad column
                // leaves it untouched.
                if ( parse_ok)
                    actual_record.parseAndChangeFields(m_sequenceLine, writeReadPreDataProtFile, m_data_record_sequence_counter);

            }
        }       // end of data sequence

        // parse_ok can only turn false after a match was found, so this message covers only the
        // case where no record has that MAC.
        if (!find_it && parse_ok){      // changes not done because not found in  the existing list

            writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " +
                    text.getCurrentLang("records_error", language) + ": " + text.getCurrentLang("records_mac", language) + m_sequenceLine[RecordLocRfp.MAC_ADDR] + " " + text.getCurrentLang("records_not_found", language));
            m_error_no = 1;
        }

        m_data_record_sequence_counter++;
        return (true);
   }

 //**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

    //n - the nth entry
    public String[] getRecord(int position) {

        // null stands for both a missing list and a position past the end. Only the upper bound is
        // checked, so a negative position reaches get.
        if (rfpRecords == null) return null;

        // Hands back the record's data array itself, so writing into the result changes the stored
        // record.
        if (position < rfpRecords.size()){
            return rfpRecords.get(position).data;
        }
        else return null;

    }


    public String getField(int position, int fieldId) {
        // When only a MAC list is kept no field values are served, and an empty string also stands
        // for a missing list or an out-of-range position.
        if ((rfpRecords == null) || (m_only_mac_list)) return "";

        if (position < rfpRecords.size() )
            return rfpRecords.get(position).getField(fieldId);

        else
            return "" ;

    }

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//


    public String instrGetParseInfo(int field_number) {

        return ( m_instrFields.elem[field_number].instrGetParseInfo());

    }
//----------------------------------//
    public boolean instrOk(int field_number) {
        return( m_instrFields.elem[field_number].singleInstrSetOk());
    }
//----------------------------------//
    // return value
    public String getInstrValue(int field_number) {

        return ( m_instrFields.elem[field_number].instrGetValue());
    }
//----------------------------------//
    public void setInstrValue(int field_number, String value) {
        m_instrFields.elem[field_number].instrSet(value);
    }
//----------------------------------//
    // return identifier
    public String getInstrIdentifier(int field_number) {

        return ( m_instrFields.elem[field_number].instrGetIdentifier());
    }
//----------------------------------//

    public int  instrGetValueLen(int field_number) {
        return ( m_instrFields.elem[field_number].instrGetValueLen());
    }

//----------------------------------//
    public String instrEvalValue(int field_number) {
        return ( m_instrFields.elem[field_number].instrEvalValue());
    }
//----------------------------------//
    public String parseSequenceField(int field_count, String value) {

            // Returns an empty string for a valid value, otherwise the message that changeRecord
            // logs.
            return( m_instrFields.elem[field_count].valid_value(value));

    }

//----------------------------------//

    public int getFieldType(int field_number){
        return m_instrFields.elem[field_number].param_type;
    }


//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

    // begin   config_file_server section
    public void proceedReviewOfMandatorySettings(String[] values) {
        // values is passed through unchanged, and the table built by resetInstructions decides
        // which fields become mandatory.
        m_instrFields.reviewMandatorySettings(values);
    };

    // and the end   config_file_server  section
//----------------------------------//


}
