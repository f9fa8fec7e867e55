/*
 * Builds the fixed table of eighteen parameter descriptions, one RfpLocInstrElem per field index,
 * with the same index numbers as RecordLocRfp. The constructor gives each element its identifier,
 * maximum length and type. It marks seven fields as mandatory and makes every field except
 * MAC_ADDR and IP_ADDR a common field, so instrSet accepts values for those sixteen.
 */
package OPSB;

public class RfpLocInstrFields
{
  public static int MAC_ADDR 	        = 0;
  public static int ACTIVE_FLAG 		= 1;
  public static int IP_ADDR 			= 2;
  public static int NET_MASK 			= 3;
  public static int TFTP_SERVER 		= 4;
  public static int TFTP_FILE           = 5;
  public static int OMM1 				= 6;
  public static int OMM2 				= 7;
  public static int GATEWAY 			= 8;
  public static int DNS_SERVER 			= 9;
  public static int DNS_DOMAIN 			= 10;
  public static int SYSLOG_ADDR 		= 11;
  public static int SYSLOG_PORT 		= 12;
  public static int USE_VLAN 			= 13;
  public static int BROADCAST_ADDR 		= 14;
  public static int VLAN_ID 			= 15;
  public static int CONFIG_FILE_SERVER  = 16;
  public static int USE_802_1X 			= 17;
  public static int MAX 				= 18;

  /**
   * Indexed by the field constants above.
   */
  public RfpLocInstrElem[] elem;

  public RfpLocInstrFields(int max) 
  {
	// max must be at least MAX, since slot 17 is filled below; a larger max leaves the extra slots
	// null.
	elem = new RfpLocInstrElem[max];

	// MAC_ADDR and IP_ADDR have no identifier, so isInstr never matches them, and as non-common
	// fields instrSet rejects their values. Length 17 fits six hex pairs with five separators.
	elem[MAC_ADDR] 				= new RfpLocInstrElem( 17, RfpLocInstrElem.IS_RFPMAC);
	elem[ACTIVE_FLAG] 			= new RfpLocInstrElem( "active",1, RfpLocInstrElem.IS_ACTIVEFLAG);
	// Length 15 fits a dotted address with four three-digit groups.
	elem[IP_ADDR] 				= new RfpLocInstrElem( 15, RfpLocInstrElem.IS_RFPADDR);
	elem[NET_MASK] 				= new RfpLocInstrElem( "net_mask", 15, RfpLocInstrElem.IS_IPADDR);
	elem[TFTP_SERVER] 			= new RfpLocInstrElem( "tftp_server", 15, RfpLocInstrElem.IS_IPADDR);
	// Elements given only an identifier and a length are plain text (IS_TEXT).
	elem[TFTP_FILE]				= new RfpLocInstrElem( "tftp_file", 64);
	elem[OMM1] 					= new RfpLocInstrElem( "omm_1", 15, RfpLocInstrElem.IS_IPADDR);
	elem[OMM2] 					= new RfpLocInstrElem( "omm_2", 15, RfpLocInstrElem.IS_IPADDR);
	elem[GATEWAY] 				= new RfpLocInstrElem( "gateway", 32, RfpLocInstrElem.IS_IPADDR_LIST);
	elem[DNS_SERVER] 			= new RfpLocInstrElem( "dns_server", 32, RfpLocInstrElem.IS_IPADDR_LIST);
	elem[DNS_DOMAIN] 			= new RfpLocInstrElem( "dns_domain", 64);
	elem[SYSLOG_ADDR] 			= new RfpLocInstrElem( "syslog_addr", 15, RfpLocInstrElem.IS_IPADDR);
	// Five digits, so numbers up to 99999 pass the IS_NUMBER check.
	elem[SYSLOG_PORT] 			= new RfpLocInstrElem( "syslog_port", 5, RfpLocInstrElem.IS_NUMBER);
	elem[USE_VLAN] 				= new RfpLocInstrElem( "use_vlan", 1, RfpLocInstrElem.IS_ACTIVEFLAG);
	elem[BROADCAST_ADDR] 		= new RfpLocInstrElem( "broadcast_addr", 15, RfpLocInstrElem.IS_IPADDR);
	elem[VLAN_ID] 				= new RfpLocInstrElem( "vlan_id", 4, RfpLocInstrElem.IS_NUMBER);
	elem[CONFIG_FILE_SERVER]	= new RfpLocInstrElem( "config_file_server", 128);
	elem[USE_802_1X] 			= new RfpLocInstrElem( "use_802_1x", 1, RfpLocInstrElem.IS_BOOL);

	// 7 mandatory fields
	elem[MAC_ADDR].setToMandatoryField( true );
	elem[ACTIVE_FLAG].setToMandatoryField( true );
	elem[IP_ADDR].setToMandatoryField( true );
	elem[NET_MASK].setToMandatoryField( true );
	elem[TFTP_SERVER].setToMandatoryField( true );
	elem[TFTP_FILE].setToMandatoryField( true );
	elem[OMM1].setToMandatoryField( true );

	elem[ACTIVE_FLAG].setToCommonField();
	elem[NET_MASK].setToCommonField();
	elem[TFTP_SERVER].setToCommonField();
	elem[TFTP_FILE].setToCommonField();
	elem[OMM1].setToCommonField();
	elem[OMM2].setToCommonField();
	elem[GATEWAY].setToCommonField();
	elem[DNS_SERVER].setToCommonField();
	elem[DNS_DOMAIN].setToCommonField();
	elem[SYSLOG_ADDR].setToCommonField();
	elem[SYSLOG_PORT].setToCommonField();
	elem[USE_VLAN].setToCommonField();
	elem[BROADCAST_ADDR].setToCommonField();
	elem[VLAN_ID].setToCommonField();
	elem[CONFIG_FILE_SERVER].setToCommonField();
	elem[USE_802_1X].setToCommonField();
  }

  public void reviewMandatorySettings( String description[] )
  {
  }

}
