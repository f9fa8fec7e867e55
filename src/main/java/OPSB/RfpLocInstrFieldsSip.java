/*
 * Chooses which of five settings a record must supply, from its active flag and whether a
 * configuration file server is known, by toggling ignoreMandatory on entries of the inherited elem
 * table.
 */
package OPSB;

public class RfpLocInstrFieldsSip extends RfpLocInstrFields  {



    // constructor
    public RfpLocInstrFieldsSip(int max_fields) {
        super(max_fields);

	}
	
	/**
	 * Every fields entry read here must be non-null, because length() is called on it.
	 */
	public void reviewMandatorySettings(String[] fields) {
		String value = elem[CONFIG_FILE_SERVER].instrEvalValue();
		String activeFlag;
        int active     = 0;

        // a value given in the sequence line takes precedence over the instruction
		if (fields[ACTIVE_FLAG].length() > 0)
			activeFlag = fields[ACTIVE_FLAG];
		else
			activeFlag = elem[ACTIVE_FLAG].instrEvalValue();

        // Only the exact string "1" counts as active, so "01" or " 1" stay inactive.
        if (activeFlag.length() == 1 && activeFlag.charAt(0) == '1'){
			active = 1;
        }

		// If the server is given in neither place, an active station needs all five values and an
		// inactive one needs none.
		if (fields[CONFIG_FILE_SERVER].length() <= 0 && value.length() <= 0) {

			if (active != 1){
				elem[OMM1].ignoreMandatory(true);
				elem[IP_ADDR].ignoreMandatory(true);
				elem[NET_MASK].ignoreMandatory(true);
				elem[TFTP_SERVER].ignoreMandatory(true);
				elem[TFTP_FILE].ignoreMandatory(true);
			}
			else {
				elem[OMM1].ignoreMandatory(false);
				elem[IP_ADDR].ignoreMandatory(false);
				elem[NET_MASK].ignoreMandatory(false);
				elem[TFTP_SERVER].ignoreMandatory(false);
				elem[TFTP_FILE].ignoreMandatory(false);
			}
		}
		else {
			// If the server is known, an active station needs only IP_ADDR and NET_MASK, and an
			// inactive one needs none.
			if (active == 1){
				elem[OMM1].ignoreMandatory(true);
				elem[IP_ADDR].ignoreMandatory(false);
				elem[NET_MASK].ignoreMandatory(false);
				elem[TFTP_SERVER].ignoreMandatory(true);
				elem[TFTP_FILE].ignoreMandatory(true);
			}
			else {
				elem[OMM1].ignoreMandatory(true);
				elem[IP_ADDR].ignoreMandatory(true);
				elem[NET_MASK].ignoreMandatory(true);
				elem[TFTP_SERVER].ignoreMandatory(true);
				elem[TFTP_FILE].ignoreMandatory(true);
			}
		}
	}

}
