/*
 * Validates RFP configuration values against the rules ConfigReader holds for each parameter name,
 * and builds and sends the request packets for scanning, configuring, resetting and cookie or
 * factory-reset exchanges with RFPs. Each sender fills a ParamPacket with a packet type, a
 * destination MAC and a request ident from this instance, plus credentials and a NUL-separated
 * parameter list where needed. It then hands the packet to the NewNetworkThread given through
 * setNetworkThreadObject, which must be set before any send. Scan stores the credentials and proxy
 * that later packets reuse. The static checkers keep their last outcome in static fields that
 * callers read right after a check.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiInfoConsole;

import java.awt.EventQueue;
import java.util.StringTokenizer;

/** 
<PRE>
 ConfigurationFunctions.java

Below, the parameter checks and the RFP request functions are implemented. 

ParamPacket is used to build specific parameter packets
NewNetworkThread is used to send the packets. 
</PRE>  */              
public class ConfigurationFunctions {
    /**
     * Request ident counter; each packet built here takes the current value and then increments
     * it, and being a short it wraps from 32767 to -32768.
     */
    private short num_rfp_packets = 0;
    /**
     * Stored by Scan; none of the methods below read it back.
     */
    public boolean requestConfigAfterScan;
    /**
     * Credentials saved by Scan and put into every packet built by buildListPacket.
     */
    private String username;
    private String password;
    public boolean showAccessedRfpOnly;
    /**
     * Saved by Scan and attached to the packets of Scan, ParamSend, FactoryDefaultsSend,
     * CookieRequestSend and ResetReqSend.
     */
    public String proxy = null;
    /**
     * Null until setNetworkThreadObject is called; every send path dereferences it, so sending
     * earlier throws NullPointerException.
     */
    private NewNetworkThread networkThread = null;
    
    /**
     * Outcome of the most recent checkParam call, shared by all callers and threads: paramKnown
     * tells whether ConfigReader knew the name, and paramErrorStr is "", " missing" or " wrong".
     */
    private static boolean paramKnown = false;
    private static String paramErrorStr = "";
    
    public static boolean getParamKnown() {
    	return paramKnown;
    }
    
    public static String getParamErrorString() {
    	return paramErrorStr;
    }

    public static boolean checkIpAddress(String ip) {
		StringTokenizer st = new StringTokenizer(ip, ".");
		
		if (ip.indexOf(":") > -1) {
			// Suche nach IPv6-Adresse
			for (int i = 0; i < ip.length(); i++) {
				if ("0123456789ABCDEFabcdef:/".indexOf(ip.charAt(i)) == -1) {
					return false;
				}
			}
			return true;
		} else {
			// StringTokenizer drops empty tokens, so "1..2.3.4" would still count four parts; this
			// check rejects leading, trailing and doubled dots before counting.
			if (ip.length() > 0 && (ip.charAt(ip.length() - 1) == '.' || ip.charAt(0) == '.' || ip.contains(".."))) {
				return false;
			}
	
			if (st.countTokens() == 4) {
				// suche IPv4-Adresse
				while (st.hasMoreTokens()) {
					try {
						// A non-numeric part such as "a" throws NumberFormatException and fails
						// the whole address.
						int ipDigit = Integer.valueOf(st.nextToken());
						if (ipDigit < 0 || ipDigit > 255) {
							return false;
						}
					}
					catch (NumberFormatException nfe) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		}
    }
    
    /**
     * Looks up the rule row for the name, passing userParam on to ConfigReader, and checks value
     * against the row's type. An unknown name passes unchecked with paramKnown false. An empty
     * value passes when missingOk is set or the row is not required, and otherwise fails as
     * missing. value must not be null, since isEmpty is called on it.
     */
    public static boolean checkParam(String paramName, String value, boolean missingOk, boolean userParam) {
    	boolean paramOk = true;
    	paramErrorStr = "";
    	ConfigRow row = ConfigReader.getParamFromConfig(paramName, userParam);
    	if (row == null ) {
    		paramKnown = false;
    		return true;
    	}
    	paramKnown = true;

    	if (value.isEmpty()) {
    		if (missingOk) {
    			return true;
    		}
    		if (row.isRequired()) {
    			paramErrorStr = " missing";
    			return false;
    		}
    		return true;
    	}

    	int type = row.getType();
    	// The length limit is checked before the type. With maxLen 16, any value of 15 or more
    	// characters fails, so at most 14 fit; a maxLen of 0 or less means no limit.
    	if (row.getMaxLen() > 0 && value.length() >= row.getMaxLen() - 1) {
    		value.substring(0, row.getMaxLen() - 1);
    		paramOk = false;
    	} else if (type == 1) {
    		// boolean
    		if (!value.equals("1") && !value.equals("0")) {
    			paramOk = false;
    		}
    	} else if (type == 2) {
    		// plain text
    		if (value.length() > 0) {
    			// Text may contain spaces inside but must not start or end with one.
    			if (value.charAt(0) == ' ' || value.charAt(value.length() - 1) == ' ') {
    				paramOk = false;
    			}
    		}
    	} else if (type == 3) {
    		// IP address or space separated list of IP addresses
    		if (row.isList()) {
    			// List rows are split on spaces and fail at the first token that is not a valid
    			// address; runs of spaces produce no empty tokens.
    			StringTokenizer st = new StringTokenizer(value, " ");
    			while (st.hasMoreTokens()) {
    				if (!checkIpAddress(st.nextToken())) {
        				paramOk = false;
    					break;
    				}
    			}
    		} else {
	    		paramOk = checkIpAddress(value);
    		}
    	} else if (type == 4) {
    		// number 0..255
    		int nr = -1;
    		try {
    			// Leading zeros are accepted, so "007" parses as 7; anything non-numeric or
    			// outside 0..255 fails, and the port branch below does the same with 65535 as its
    			// limit.
    			nr = Integer.valueOf(value);
    			if (nr < 0 || nr > 255) {
    				paramOk = false;
    			}
    		} catch (NumberFormatException nfe) {
				paramOk = false;
    		}
     	} else if (type == 5) {
     		// port 0..65535
     		int nr = -1;
     		try {
     			nr = Integer.valueOf(value);
     			if (nr < 0 || nr > 65535) {
    				paramOk = false;
    			}
    		} catch (NumberFormatException nfe) {
				paramOk = false;
    		}
    	} else if (type == 6) {
    		// URL: scheme://[user:password@]host/path
    		String host = value;
    		if (host.indexOf(new String("//")) > 0) {
    			host = host.substring(0, host.indexOf(new String("//")) + 2);
    			host = host.toLowerCase();
    			if (host.compareTo("ftp://") != 0 && host.compareTo("ftps://") != 0 &&
    				host.compareTo("tftp://") != 0 && host.compareTo("http://") != 0 &&
    				host.compareTo("https://") != 0) {
    				paramOk = false;
    			}
    		} else {
    			paramOk = false;
    		}
    		if (paramOk) {
    			host = value.substring(value.indexOf(new String("//")) + 2);
    			if (host.length() == 0) {
    				paramOk = false;
    			} else if (host.indexOf(new String("//")) >= 0 ||
    					   host.indexOf(new String("..")) >= 0 || host.indexOf(new String("?")) >= 0 ||
    					   !(host.indexOf(new String("/")) >= 0)) {
    				paramOk = false;
    			}
    		}
    		if (paramOk) {
    			String server = host.substring(0, host.indexOf(new String("/")));
    			if (server.isEmpty() || server.charAt(0) == ' ' || (server.length() > 0 && server.charAt(server.length() - 1) == '.')) {
    				paramOk = false;
    			} else if (server.indexOf(new String("@")) >= 0) {
    				if (server.indexOf(new String(":")) > server.indexOf(new String("@"))) {
    					paramOk = false;
    				} else if (server.indexOf(new String("@")) == server.length() - 1 ||
    						   server.substring(server.indexOf(new String("@")) + 1).charAt(0) == ' ' ||
		                       server.substring(server.indexOf(new String("@"))).charAt(server.substring(server.indexOf(new String("@"))).length() - 1) == '.' ||
		                       server.substring(server.indexOf(new String("@"))).charAt(server.substring(server.indexOf(new String("@"))).length() - 1) == ' ' ||
		                       server.substring(server.indexOf(new String("@")) + 1).indexOf(new String("@")) >= 0) {
    					paramOk = false;
    				} else {
    					// The user part needs exactly one ':' that is neither first nor last, and
    					// the name before it must not end with a space: "u:p@srv" passes, while
    					// ":p@srv" and "u:@srv" fail.
    					String userString = server.substring(0, server.indexOf(new String("@")));
    					if (userString.indexOf(new String(":")) <= 0 || userString.indexOf(new String(":")) == userString.length() - 1 ||
    						userString.substring(userString.indexOf(new String(":")) + 1).indexOf(new String(":")) >= 0 ||
    						userString.substring(0, userString.indexOf(new String(":"))).charAt(userString.substring(0, userString.indexOf(new String(":"))).length() - 1) == ' ') {
    	    					paramOk = false;
    					}
    				}
    			} else if (server.indexOf(new String(":")) >= 0) {
   					paramOk = false;
    			}
    		}
    		if (paramOk){
				String file = host.substring(host.indexOf(new String("/")) + 1);
				StringTokenizer st = new StringTokenizer(file, "/");
				if (file.indexOf(new String(":")) >= 0 || file.indexOf(new String("@")) >= 0) {
					paramOk = false;
				} else if (st.hasMoreTokens()) {
					while (st.hasMoreTokens()) {
						String token = st.nextToken();
						if (token.charAt(0) == ' ' || (token.length() > 0 && (token.charAt(token.length() - 1) == '.' ||
																		      token.charAt(token.length() - 1) == ' '))) {
	    					paramOk = false;
							break;
						}
					}
				} else if (file.length() > 0) {
					if (file.charAt(0) == ' ' || file.charAt(file.length() - 1) == '.' || file.charAt(file.length() - 1) == ' ') {
    					paramOk = false;
					}
				}
			}
    	} else if (type == 7) {
    		// file path
    		StringTokenizer st = new StringTokenizer(value, "/");
    		// A file path must be non-empty, must not end with '/' and must contain no "//", "..",
    		// "?" or ':'. A leading '/' is allowed, so "/cfg/a.txt" passes while "cfg/" and
    		// "a/../b" fail; each segment then follows the same space and dot rules as URL paths.
    		if (value.length() == 0 || value.indexOf(new String("//")) >= 0 || value.indexOf(new String("..")) >= 0 ||
				    		    	   value.indexOf(new String("?")) >= 0 || value.indexOf(new String(":")) >= 0 ||
						   (value.length() > 0 && value.charAt(value.length() - 1) == '/')) {
    			paramOk = false;
    		} else if (st.hasMoreTokens()) {
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.charAt(0) == ' ' || token.charAt(token.length() - 1) == '.' || token.charAt(token.length() - 1) == ' ') {
    					paramOk = false;
						break;
					}
				}
	    	} else {
	    		if (value.charAt(0) == ' ' || value.charAt(value.length() - 1) == '.' || value.charAt(value.length() - 1) == ' ') {
					paramOk = false;
				}
    		}
    	}

    	// Every type failure, including the length limit, reports " wrong"; only the empty-value
    	// case reports " missing".
    	if (!paramOk) {
    		paramErrorStr = " wrong";
    	}
    	return paramOk;
    }
    
    /**
    Scan:
    Broadcasts a discovery packet
	**/
	public void Scan(boolean requestConfigAfterScan, 
					 String username, 
					 String password,
					 boolean showAccessedRfpOnly,
					 String proxy) {

		this.requestConfigAfterScan = requestConfigAfterScan;
		this.username = username;
		this.password = password;
		this.showAccessedRfpOnly = showAccessedRfpOnly;
		this.proxy = proxy;

		// broadcast discovery packet
        ParamPacket send_packet = new ParamPacket((byte) 5);
        // Type 5 goes to the broadcast MAC with an empty parameter list and no user or password.
        send_packet.setDestinationMac("FF:FF:FF:FF:FF:FF");                
		send_packet.setIdent(num_rfp_packets++); 		       
		send_packet.setParameter("");

		// The network thread's scan MAC list is reset before the broadcast is sent.
		networkThread.resetScanOnMacList();

		// broadcast packet
        send_packet.setProxy(proxy);
        // Sent directly, skipping the addRfpOperation step that sendPacket applies, so no pending
        // operation is registered for the scan.
        networkThread.sendPacket(send_packet);
		return;
	}

	
    /**
     * Registers the packet with the reply type it expects and sends it only if the network thread
     * accepts; on refusal nothing is sent and false is returned. Reply types used here are 5 for
     * configuration, 7 for reset, 9 for cookie and 10 for factory reset.
     */
    public boolean sendPacket(ParamPacket send_packet, int replyType) {
		if (networkThread.addRfpOperation(send_packet,replyType)){
			networkThread.sendPacket(send_packet);
			return true;
		}
		return false;
	}
	
	/**
	ParamSend
	Sending Configuration Parameters of an RFP record
	*/
	public void ParamSend(RfpRecord rfp, String username, String password) {
        ParamPacket send_packet = new ParamPacket((byte) 1);

		// Without a MAC the method returns without sending or reporting anything.
		String mac_string = (String)rfp.getField(RfpRecord.IDX_ETH_ADDR);
		if (mac_string == null) return;
        send_packet.setDestinationMac(mac_string);
		send_packet.setUser(username);
		send_packet.setPassword(password);

		String params = "";
		
		// Turns false once the local-config field is CONFIG_YES. Because it is passed as
		// missingOk, only parameters after that field in ParamsEnum order may then be left empty
		// even if required, so the enum order matters.
		boolean needsParams = true;

		// Each enum entry with a non-zero dbIdx is read from the record and appended as
		// "NAME=value\0", e.g. "A=1\0B=text\0". Booleans become 1 or 0 and empty strings are left
		// out. The first invalid or missing value shows an error and abandons the whole send.
		for (ParamsEnum e : ParamsEnum.values()) {
			if(e.dbIdx==0) continue;
			Object v= rfp.getField(e.dbIdx);
			if (v!=null) {
				if (v.getClass()==RfpRecord.LocalConfigEnum.class) {
					// The else binds to the inner if, so a LocalConfigEnum value found on any
					// other field adds nothing.
					if(e.dbIdx==RfpRecord.IDX_LOCAL_CONFIG)
						if(v==RfpRecord.LocalConfigEnum.CONFIG_YES) {
							params+=e.name()+"=1\0";
							needsParams=false;
						}
						else
							params+=e.name()+"=0\0";
				} else if (v.getClass()==Boolean.class) {
					if((Boolean) v)
						params+=e.name()+"=1\0";
					else
						params+=e.name()+"=0\0";
				}
				else { //String
					String s = (String) v;

					if(!checkParam(e.name(),s,needsParams,false)) {
	    				GuiInfoConsole.showError("Error on Parameter \"" + ConfigReader.getDisplayNameFromName(e.name())+ "\"");
						return;
					}

					if(!s.isEmpty())
						params+=e.name()+"="+v+"\0";
				}
			} else {
				if(!checkParam(e.name(),"",needsParams,false)) {
    				GuiInfoConsole.showError("Parameter \"" + ConfigReader.getDisplayNameFromName(e.name()) + "\" missing");
					return;
				}
			}
		}

		
		// User parameters from the record's ParameterDb follow. Deleted and empty entries are
		// skipped; the rest are validated with missingOk set, and their display names are turned
		// back into parameter names.
		ParameterDb db = rfp.paramDb;

		//iterate all parameter
		if (db != null) {
			for (int i = 0; i < ParameterDb.paramCount; i++) {
				if(db.paramDeleted[i])
					continue;
				if(db.paramValues[i] !=null && !db.paramValues[i].isEmpty()) {
					if(!checkParam(ParameterDb.paramNames[i],db.paramValues[i],true,true)) {
	    				GuiInfoConsole.showError("Error on parameter " + ParameterDb.paramNames[i]);
						return;
					} else {
						params+= ConfigReader.getNameFromDisplayName(ParameterDb.paramNames[i])+"="+db.paramValues[i]+"\0";
					}
				}
			}
		}

		// The stream entry always ends the list, after record and user parameters.
		String streamType="stream=SIP-DECT\0";
		
		// Validation is complete at this point, and the ident is taken only afterwards, so an
		// abandoned send consumes no ident.
		send_packet.setParameter(params+streamType);
		
		//set request ident
		send_packet.setIdent(num_rfp_packets++);
        send_packet.setProxy(proxy);
		//send
		if(sendPacket(send_packet,5))
			System.out.println("sending_config \""+mac_string+"\"");
		else {
			// When the network thread refuses the operation, a NetworkEventSynchronizer for this
			// MAC and reply type 5 is queued on the AWT event thread instead.
			EventQueue.invokeLater(new NetworkEventSynchronizer( mac_string, 5));
		}

		return;
	}

	/**
	buildListPacket
	Builds a request for the configuration parameters of an RFP
	*/

	public ParamPacket buildListPacket(byte[] macAddr) {
        // Builds a type 2 packet with a fresh ident and the credentials saved by the last Scan,
        // and returns it unsent.
        ParamPacket send_packet = new ParamPacket((byte) 2);
		
		//set request ident
		send_packet.setIdent(num_rfp_packets++);
		
		send_packet.setDestinationMac(macAddr);
		send_packet.setUser(username);
		send_packet.setPassword(password);

		return send_packet;
	}
	/**
	FactoryReset
	Requesting Factory Reset with the hex encoded reset key
	*/
	public void FactoryDefaultsSend(String macAddr, String backdoorKey){
        ParamPacket send_packet = new ParamPacket((byte) 7);  
		//set request ident
		send_packet.setIdent(num_rfp_packets++);
		
		send_packet.setDestinationMac(macAddr);
		// Factory reset carries no user or password; the converted key is set as the backdoor
		// response instead.
		send_packet.setUser(null);  
		send_packet.setPassword(null);
	
		byte[] inputKey;
		// The key needs at least 32 characters. Each pair of hex digits becomes one byte, so "a3"
		// gives 10<<4 | 3 = 0xA3. With an odd length the last character is ignored.
		if(backdoorKey.length() >= 32) {
			inputKey = new byte[backdoorKey.length()/2];
			for(int i = 0; i < backdoorKey.length()/2; i++) {
				byte by;
				byte by1;
				// Each digit is parsed on its own, giving 0..15; a non-hex character throws and
				// aborts with an error before anything is sent.
				try { 
					by = Byte.parseByte(backdoorKey.substring(2 * i, 2*i + 1), 16);
					by1 = Byte.parseByte(backdoorKey.substring(2 * i + 1, 2 * i + 2), 16);
				} catch(Exception e) {
    				GuiInfoConsole.showError("factory reset: invalid key");
					return;
				}
				inputKey[i] = (byte)(by<<4 | by1);

			}
		} else {
			GuiInfoConsole.showError("factory reset: invalid key");
			return;
		}
		
		send_packet.setBackdoorResponse(inputKey);
        send_packet.setProxy(proxy);
		
		//send
		if(sendPacket(send_packet,10))
			GuiInfoConsole.showInfo("request factory reset for "+macAddr);
		else {
			GuiInfoConsole.showError("error: sending factory reset "+macAddr+" failed");
		}
		return;
	}
	/**
	CookieRequest
	Requesting Cookie from RFP
	*/
	public boolean CookieRequestSend(String macAddr){
        // Type 6 carries no credentials. The return value tells the caller whether the request was
        // queued, while a failure is only printed to the console.
        ParamPacket send_packet = new ParamPacket((byte) 6);  
		//set request ident
		send_packet.setIdent(num_rfp_packets++);
		
		send_packet.setDestinationMac(macAddr);
		send_packet.setProxy(proxy);
		//send
		if(sendPacket(send_packet,9))
			System.out.println("sending cookie req \""+macAddr+"\"");
		else {
			System.out.println("error: sending cookie req failed \""+macAddr+"\" failed");
			return false;
		}
		return true;
	}
	
	/**
	reset call
	*/
	public void ResetReqSend(String macAddr, String user, String passwd){
        // Takes its credentials from the arguments, not from those saved by Scan; a refused send
        // is only printed to the console.
        ParamPacket send_packet = new ParamPacket((byte) 9);  
		//set request ident
		send_packet.setIdent(num_rfp_packets++);
		
		send_packet.setDestinationMac(macAddr);
		send_packet.setUser(user);
		send_packet.setPassword(passwd);
		send_packet.setProxy(proxy);
		//send
		if(sendPacket(send_packet,7))
			System.out.println("sending reset req \""+macAddr+"\"");
		else {
			System.out.println("error: sending reset req  \""+macAddr+"\" failed");
		}

		return;
	}

    /**
     * Accepts exactly 17 characters in the form xx-xx-xx-xx-xx-xx or xx:xx:xx:xx:xx:xx, with all
     * five separators the same and the twelve other characters hex digits of either case.
     * "00:1A:2b:3C:4d:5E" passes; "00-1A:2b:3C:4d:5E" mixes separators and fails.
     */
    public static boolean testMacAddress(String parameter) {
        String set="0123456789abcdefABCDEF";
    	
        if(parameter.length()==17) {
            if ( ((parameter.charAt(2)=='-')&&(parameter.charAt(5)=='-')&&
            	  (parameter.charAt(8)=='-')&&(parameter.charAt(11)=='-')&&
            	  (parameter.charAt(14)=='-')
            	) 
                ||
            	 ((parameter.charAt(2)==':')&&(parameter.charAt(5)==':')&&
                  (parameter.charAt(8)==':')&&(parameter.charAt(11)==':')&&
                  (parameter.charAt(14)==':')
            	)
            ) {
                    if( set.contains(parameter.substring(0, 1))&&
                        set.contains(parameter.substring(1, 2))&&	
                        set.contains(parameter.substring(3, 4))&&
                        set.contains(parameter.substring(4, 5))&&
                        set.contains(parameter.substring(6, 7))&&
                        set.contains(parameter.substring(7, 8))&&
                        set.contains(parameter.substring(9, 10))&&
                        set.contains(parameter.substring(10, 11))&&
                        set.contains(parameter.substring(12, 13))&&
                        set.contains(parameter.substring(13, 14))&&
                        set.contains(parameter.substring(15, 16))&&
                        set.contains(parameter.substring(16, 17))
                    ) {
                    return true;
                    }
            }
        }
        return false;
    }
    
    /**
     * Must be called before Scan or any send method, since all of them use this thread.
     */
    public void setNetworkThreadObject(NewNetworkThread nwt) {
    	networkThread = nwt;
    }
}
