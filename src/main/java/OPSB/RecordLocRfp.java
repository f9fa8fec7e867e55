/*
 * Holds one record as an array of string fields addressed by the index constants below, and writes
 * one log line per stored or changed record. parseAndSetFields must run first because it allocates
 * data; parseAndChangeFields then overwrites only the non-empty fields of that array.
 */
package OPSB;

import java.io.PrintWriter;

public class RecordLocRfp{

	public static int MAC_ADDR 	        = 0;
	public static int ACTIVE_FLAG 		= 1;
	public static int IP_ADDR 			= 2;
	public static int NET_MASK 			= 3;
	public static int TFTP_SERVER 		= 4;
	public static int TFTP_FILE         = 5;
	public static int OMM1 				= 6;
	public static int OMM2 				= 7;
	public static int GATEWAY 			= 8;
	public static int DNS_SERVER 		= 9;
	public static int DNS_DOMAIN 		= 10;
	public static int SYSLOG_ADDR 		= 11;
	public static int SYSLOG_PORT 		= 12;
	public static int USE_VLAN 			= 13;
	public static int BROADCAST_ADDR 	= 14;
	public static int VLAN_ID 			= 15;
	public static int CONFIG_FILE_SERVER  = 16;
	public static int USE_802_1X 		   = 17;

	/**
	 * Number of field slots; every index constant above lies below it.
	 */
	public static int MAX 			    = 18;

	public String data[] = null;

	protected int noOfFields = MAX;

	public RecordLocRfp(){
	}


	public boolean parseAndSetFields( String fields[], PrintWriter recordLogFile, int recordNumber ) {
		// A fresh array each call; more than noOfFields input fields throws
		// ArrayIndexOutOfBoundsException, fewer leave the remaining slots null.
		data = new String[ this.noOfFields ];
		String log = String.valueOf( recordNumber );
		for ( int cnt=0; cnt<fields.length; cnt++ ) {
			data[cnt] = new String("");
			data[cnt] = data[cnt]+ fields[cnt];
		}
		// Log line: record number, the translated records_added text, then every field followed by
		// ';', e.g. 3 :<text>: a;1;.
		log = log + " :" + PreStorageBase.text.getCurrentLang( "records_added", PreStorageBase.language ) + ": ";
		for ( int cnt=0; cnt<fields.length; cnt++ ) {
			log = log + data[cnt] + ';';
		}
		recordLogFile.println( log );

		return( true );
	}
	public boolean parseAndChangeFields( String fields[], PrintWriter recordLogFile, int recordNumber ) {
		String log = String.valueOf( recordNumber );
		for ( int cnt=0; cnt<fields.length; cnt++ ) {
			// An empty field keeps its previous value, so a change record only needs the fields to
			// alter; data must already hold at least fields.length slots.
			if ( fields[cnt].length() > 0 ) {
				data[cnt] = new String("");
				data[cnt] = data[cnt]+ fields[cnt];
			}
		}
		log = log + " :" + PreStorageBase.text.getCurrentLang( "records_changed", PreStorageBase.language ) + ": ";
		for ( int cnt=0; cnt<fields.length; cnt++ ) {
			log = log + data[cnt] + ';';
		}
		recordLogFile.println( log );

		return( true );
	}

	public String getField(int inx)
	{
		String field = "";
		// Indices up to 15 read data directly, 16 and 17 go through their named constants, and any
		// larger index yields an empty string.
		if ( inx <= 15)
		{
			field = data[inx];
		}
		else
		{
			switch (inx)
			{
				case 16: // CONFIG_FILE_SERVER
					field = data[CONFIG_FILE_SERVER];
					break;
				case 17: // USE_802_1X
					field = data[USE_802_1X]; 
					break;
				default:		
			}
		}
		return (field);
	}

}
