/*
 * Specialises the station record store so that each record is a RecordLocRfpSip and columns are
 * checked against RfpLocInstrFieldsSip. It declares its own m_instrFields, which hides the base
 * field rather than replacing it. For that reason every method that reads the instruction table is
 * repeated here so it uses this field, since the base versions would see the base field instead.
 * Add and change follow the base logic, with casts that rely on addRecord here storing only
 * RecordLocRfpSip. printUserInfoHeader writes a commented template that lists the instruction
 * names and the 20 data columns.
 */
package OPSB;

import java.io.PrintWriter;

public class RfpLocStorageBaseSip extends RfpLocStorageBase {


    /**
     * Hides the inherited field of the same name; only code in this class sees this one, and
     * resetInstructions here is what fills it.
     */
    RfpLocInstrFieldsSip m_instrFields;

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

    public RfpLocStorageBaseSip(String file) {
		super(file);

        // The base constructor has already sized everything for RecordLocRfp. These lines replace
        // those sizes and reallocate m_sequenceLine with the SIP column count.
        m_max_sequence_fields        = RecordLocRfpSip.MAX;
        m_max_instruction_fields     = RfpLocInstrFieldsSip.MAX;

         // sequence line
        m_sequenceLine = new String[m_max_sequence_fields];
	}

    /**
     * Two-argument form that also forwards def_path and repeats the same resizing.
     */
    public RfpLocStorageBaseSip(String file, String def_path) {
		super(file, def_path);

        m_max_sequence_fields        = RecordLocRfpSip.MAX;
        m_max_instruction_fields     = RfpLocInstrFieldsSip.MAX;

        // sequence line
        m_sequenceLine = new String[m_max_sequence_fields];
	}

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

	// create the data fields
    protected void resetInstructions(){
        // Assigns only the SIP field; this override leaves the base m_instrFields untouched.
        m_instrFields = new RfpLocInstrFieldsSip(m_max_instruction_fields);
    }


//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//


    //----------------------------------//
    protected boolean addRecord() {
        // Same acceptance rules as the base addRecord, but it creates a RecordLocRfpSip, which the
        // casts in changeRecord, getRecord and getField depend on.
        RecordLocRfpSip new_record = new RecordLocRfpSip();

        // test / copy mac addr and ip address in the data record ( depending on mask)
        if (CrossCheckMacIp(m_sequenceLine))
            if (new_record.parseAndSetFields(m_sequenceLine, writeReadPreDataProtFile, m_data_record_sequence_counter))
                rfpRecords.addElement(new_record);
            else
                m_error_no = 1;
        else
            m_error_no = 1;

        // Incremented for every line, stored or rejected, and printed in later messages.
        m_data_record_sequence_counter++;

        return (true);
    }

    //----------------------------------//
    protected boolean changeRecord() {

        boolean             find_it = false;
        boolean             parse_ok = true;

        int                 i,j;
        RecordLocRfpSip     actual_record;

        // Returns false only when there is no record list; every other outcome returns true, with
        // problems reported through m_error_no.
        if (rfpRecords == null) return false;

        // parse the fields

        for (i=0; i < rfpRecords.size() && !find_it; i++) {          // look at all data records

            // The cast assumes every stored record came from this class's addRecord; any other
            // type would throw ClassCastException here.
            actual_record = (RecordLocRfpSip) rfpRecords.get(i);

            // Exact MAC string match; the outer loop stops after the first hit.
            if (m_sequenceLine[RecordLocRfpSip.MAC_ADDR].compareTo(actual_record.data[RecordLocRfpSip.MAC_ADDR] ) == 0){       // read mac address

                // Merges the line into the match. Empty columns from ACTIVE_FLAG onward inherit
                // the stored value, then each column from MAC_ADDR on is validated with the SIP
                // rules through this class's parseSequenceField. For example, a line that gives
                // the MAC and one new value keeps every other stored value, as long as those
                // values still validate.
                find_it = true;
                // ### field number loop
               for(j = RecordLocRfp.MAC_ADDR; j < m_max_sequence_fields; j++){

                    // copy it from the existing record
                    if (m_sequenceLine[j].length() <= 0 && j >= RecordLocRfp.ACTIVE_FLAG)
                        m_sequenceLine[j] = actual_record.data[j];

                   // test if new values correct
                   String tmpStr = this.parseSequenceField(j,m_sequenceLine[j]);

                   // Each failing column is logged with its number counted from 1 (j+1), and
                   // checking continues, so one line can report several errors.
                   if (tmpStr.length() > 0 ){
                        // error messages
                        writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " +
                                text.getCurrentLang("records_error",language) + ": " + text.getCurrentLang("parse_fields", language) + " " + String.valueOf(j+1) + " : " + tmpStr);
                        m_error_no = 1;
                        parse_ok = false;
                   }
                }       // ### field number loop ends here

                // Any failed column blocks the whole change, and the stored record keeps its old
                // values.
                if ( parse_ok)              // overwrite and save new values
                    actual_record.parseAndChangeFields(m_sequenceLine, writeReadPreDataProtFile, m_data_record_sequence_counter);
            }
        }     // end of data sequence

        // Reached only when no record matched, since parse_ok can become false only inside a
        // match.
        if (!find_it && parse_ok){      // changes not done because not found in  the existing list
            writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " +
                    text.getCurrentLang("records_error", language) + ": " + text.getCurrentLang("records_mac ", language) + m_sequenceLine[RecordLocRfp.MAC_ADDR] + " " + text.getCurrentLang("records_not_found", language) );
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

        // Returns the stored record's data array itself, or null for a missing list or a position
        // past the end; only the upper bound is checked.
        if (rfpRecords == null) return null;

        if ( position < rfpRecords.size()){
            return (((RecordLocRfpSip) rfpRecords.get(position)).data);
        }
        else return null;

    }

    public String getField(int position, int fieldId) {


        // An empty string covers a MAC-only list, a missing list and an out-of-range position.
        if (rfpRecords == null || m_only_mac_list) return "";
        if (position < rfpRecords.size() )
            return (((RecordLocRfpSip) rfpRecords.get(position)).getField(fieldId));
        else
            return "" ;

    }

//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//



    public void printUserInfoHeader(PrintWriter writeFile){

        int j;
        String instr;

        // instruction section
        writeFile.println("# ----------------------------------------------------- #");
        writeFile.println("# instruction section                                   #");
        writeFile.println("# ----------------------------------------------------- #");
        // Blank separator lines are written as a single space.
        writeFile.println(" ");

        // Writes one line for each instruction element with a non-empty identifier, as "# NAME = "
        // with the value left blank. getInstrIdentifier here reads the SIP table, so the SIP
        // instruction names are the ones listed.
        for ( j = 0; j < m_max_instruction_fields; j++){
                // write the subject in file
                instr = getInstrIdentifier(j); // take identifier
                if (instr.length() > 0)
                    writeFile.println("# " + instr + " = "); // print in line e.g.   [TFTP_SERVER = ("default" or hostname/ip address or hostname)]
        }

        writeFile.println(" ");

        // data section
        writeFile.println("# ----------------------------------------------------- #");
        writeFile.println("# data sequence                                         #");
        writeFile.println("# ----------------------------------------------------- #");
        // A fixed, hand-written list of the 20 sequence columns numbered from 1. It is not derived
        // from the field constants, so it has to be kept in step with RecordLocRfpSip whenever
        // columns change.
        writeFile.println("#  1. MAC_ADDR           ! no instruction supported !");
        writeFile.println("#  2. ACTIVE_FLAG");
        writeFile.println("#  3. RFPADDR            ! no instruction supported !");
        writeFile.println("#  4. NET_MASK");
        writeFile.println("#  5. TFTP_SERVER");
        writeFile.println("#  6. TFTP_FILE");
        writeFile.println("#  7. OMM1");
        writeFile.println("#  8. OMM2");
        writeFile.println("#  9. GATEWAY");
        writeFile.println("# 10. DNS_SERVER");
        writeFile.println("# 11. DNS_DOMAIN");
        writeFile.println("# 12. SYSLOG_ADDR");
        writeFile.println("# 13. SYSLOG_PORT");

        writeFile.println("# 14. USE_VLAN");
        writeFile.println("# 15. SRVLIST");
        writeFile.println("# 16. BROADCAST_ADDR");
        writeFile.println("# 17. VLAN_ID");
        writeFile.println("# 18. PREFERRED_TFTP");
        writeFile.println("# 19. CONFIG_FILE_SERVER");
        writeFile.println("# 20. USE_802_1X");


        writeFile.println(" ");
    }

 //**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//


    public String instrGetParseInfo(int field_number) {
        // The accessors from here on repeat the base ones word for word. They exist so that
        // m_instrFields resolves to the SIP field declared in this class.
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

            // Validates one column with the SIP rules: an empty string means valid, and anything
            // else is the error text that changeRecord logs.
            return( m_instrFields.elem[field_count].valid_value(value));

    }

//----------------------------------//

    public int getFieldType(int field_number){
        // Type code of the field, read directly from the SIP element.
        return m_instrFields.elem[field_number].param_type;
    }
//**************************************************************************************************//
//**************************************************************************************************//
//**************************************************************************************************//

    // begin   config_file_server section
    public void proceedReviewOfMandatorySettings(String[] values) {
        // Runs RfpLocInstrFieldsSip.reviewMandatorySettings, which reads values[ACTIVE_FLAG] and
        // values[CONFIG_FILE_SERVER] to decide which of five fields are mandatory, so both entries
        // must be non-null.
        m_instrFields.reviewMandatorySettings(values);
    };

    // and the end   config_file_server  section
//----------------------------------//


}
