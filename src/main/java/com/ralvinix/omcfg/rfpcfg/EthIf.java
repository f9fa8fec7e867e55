/*
 * Lists the host's usable network addresses as EthIf entries, putting all IPv4 entries before all
 * IPv6 ones. It does this by walking the interfaces twice and keeping one address family per pass.
 * Each entry holds the interface display name, the address, its text form and its IP version.
 * initializeIpAddr takes the first entry as the shared actualAddr once and shows its name in the
 * status bar.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiMain;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
<PRE>
 Interface Info
 EthIf.java
</PRE>  */              

public class EthIf { 
	
	public String name;
	public InetAddress addr;
	public String ipAddrString;
	public int ipVersion;

	/**
	 * Shared across the program; stays null until initializeIpAddr finds an interface.
	 */
	public static InetAddress actualAddr = null;
	public static int actualIndex = 0;

	public EthIf( String name, InetAddress addr, String ipAddrString, int ipVersion) {
		this.name = name;
		this.addr = addr;
		this.ipAddrString = ipAddrString;
		this.ipVersion = ipVersion;
	}	// constructor	

	@Override
	public String toString() { 
		// IPv4 entries show only the interface name, while IPv6 entries are labelled and include
		// the address text.
		if (ipVersion == 4) return name;
		return "<IPv6> " +  name + " (" + ipAddrString + ")";
	}	// toString

	public static Vector<EthIf> getNetworkInterfaces() {
		Vector<EthIf> retIfs = new Vector<EthIf>();
        Enumeration<NetworkInterface> interfaces;
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
		        
	        /* Enumerate the interfaces , IPv4 first*/
	        while(interfaces.hasMoreElements()) {
	        	NetworkInterface ni = interfaces.nextElement();
	    	    for(int i = 0; i < ni.getInterfaceAddresses().size(); i++) {
	    	        InterfaceAddress ia= ni.getInterfaceAddresses().get(i);
	    	        if(ia==null) 
	    	        	continue;
	    	        InetAddress ipAddr = ia.getAddress();
	    	        // The exact runtime class name selects IPv4 addresses in this pass; the second
	    	        // pass selects Inet6Address the same way.
	    	        if(ipAddr == null || !ipAddr.getClass().toString().equals("class java.net.Inet4Address")) 
	    	        	continue;
	    	        
	    	        String ipStr = ia.toString();
	       	        StringTokenizer st = new StringTokenizer(ipStr, "/");
	       	        if(st.hasMoreTokens()) {
	           	        ipStr = st.nextToken();
	       	        }
	       	        /* skip localhost and ipv6 addresses */
	       	        if(ipStr.compareTo("127.0.0.1") == 0 || ipStr.contains(":"))
	    	        	continue;
	    	        
			        retIfs.add(new EthIf( ni.getDisplayName(), ipAddr , ipStr , 4) );
	       	    }
	    	}
	        /* Enumerate the interfaces , IPv6*/
	        interfaces = NetworkInterface.getNetworkInterfaces();
	        while(interfaces.hasMoreElements()) {
	        	NetworkInterface ni = interfaces.nextElement();
	    	    for(int i = 0; i < ni.getInterfaceAddresses().size(); i++) {
	    	        InterfaceAddress ia= ni.getInterfaceAddresses().get(i);
	    	        if(ia == null)
	    	        	continue;
	    	        
	    	        InetAddress ipAddr = ia.getAddress();
	    	        if(ipAddr == null || !ipAddr.getClass().toString().equals("class java.net.Inet6Address"))
	    	        	continue;
	    	        
	    	        // Only the full loopback form "0:0:0:0:0:0:0:1" is skipped below, and any
	    	        // address carrying a '%' scope suffix is dropped.
	    	        String ipStr = ia.toString();
	       	        StringTokenizer st = new StringTokenizer(ipStr, "/");
	       	        if(st.hasMoreTokens()) {
	           	        ipStr = st.nextToken();
	       	        }
	       	        /* skip localhost and addresses with a scope id */
	       	        if(ipStr.compareTo("0:0:0:0:0:0:0:1") == 0 || ipStr.contains("%"))
	    	        	continue;

	    	        retIfs.add(new EthIf( ni.getDisplayName(), ipAddr , ipStr, 6) );
	       	    }
	    	}
		} catch (SocketException e) {
			e.printStackTrace();
		}
	    return retIfs;
	}
	
	public static void initializeIpAddr() {
		// Runs only while no address is chosen. The first entry wins, which is an IPv4 one
		// whenever any exists, and an empty list leaves actualAddr null.
		if(actualAddr == null) {
        	for (EthIf eif : EthIf.getNetworkInterfaces()) {
        		actualAddr = eif.addr;
        		GuiMain.getGuiStatusBarObject().showInterface(eif.name);
        		break;
        	}
		}
	}
}
