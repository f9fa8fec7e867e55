package com.ralvinix.util;

import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.EnumSet;

/**
 * Debug helper
 * <p>
 * Enable sub groups of messages<BR>
 * All debug messages pass one of two output interfaces<BR> 
 * default output is System.out / System.err<BR>
 * <p>
 */
public class UtilSpy {
	
	/**
	 * Trace IDs
	 */
	public enum SpyIdEnum {
		
		/**
		 * Declaration order is the bit index used by setSpyIds and getSpyIds, so reordering or
		 * inserting ids changes the meaning of stored bit sets. Only these first two start valid;
		 * the others stay invalid until validateDebugLevels(true).
		 */
		OMI_LINK 		(	"AXI_LNK ", 	true, 	false 	),
		OMI_MSG 		(	"AXI_MSG ", 	true, 	false 	),
		GUI_MSG 		(	"GUI_MSG ", 	false, 	false 	),
		GUI_DB 			(	"GUI_DB  ", 	false, 	false 	), 
		GUI_GEN_INFO	(	"GUI_INF ", 	false, 	false 	), 
		GUI_SYNC_VIEW	(	"GUI_SYNC", 	false, 	false 	),
		GUI_STAT		(	"GUI_STAT", 	false, 	false 	),
		GUI_RFP_TREE	(	"GUI_TREE", 	false, 	false 	),
		OMI_DB 			(	"DB      ", 	false, 	false 	),
		OMI_TABLE		(	"TABLE   ", 	false, 	false 	), 
		OMI_XML 		(	"AXI_PAR ", 	false, 	false 	), 
		GEN_INFO		(	"GEN_INFO", 	false, 	false 	);
		
		/**
		 * Each name is padded to 8 characters so trace columns line up.
		 */
		public String spyIdName;
		public boolean spyIdValid;
		public boolean spyIdActive;
		
		SpyIdEnum(String pcSpyIdName, boolean pcSpyIdValid, boolean pcSpyIdActive) {
			spyIdName = pcSpyIdName;
			spyIdValid = pcSpyIdValid;
			spyIdActive = pcSpyIdActive;
		}
		
		private void setValid(boolean pcSpyIdValid) {

			spyIdValid = pcSpyIdValid;
		}
		
		private void setActive(boolean pcSpyIdActive) {

			spyIdActive = pcSpyIdActive;
		}		
		
		private boolean getActive() {
			
			return spyIdActive;
		}
	}	
	
	
	/**
	 * By default only channel 1 is on, and with no interface set, output goes to the console.
	 */
	private static boolean spyActive1 = true;
	private static boolean spyActive2 = false;
	
	private static boolean spyClassActive = false;

	private static SpyOutputInterface spyOutputInterface1 = null;
	private static SpyOutputInterface spyOutputInterface2 = null;

	/**
	 * spy System.err and System.out output
	 */
	public interface SpyOutputInterface {

		void spyInfo(String pcText);
		void spyError(String pcText);
	}	
	
	/**
	 * Enable debug messages to System.err and System.out channel
	 * 
	 * @param pcActive			true if messages are to be output
	 */
	public static void spySetOutputConfiguration(boolean pcActive) {
		
		// Channel 2 keeps its current setting.
		spyActive1 = pcActive;
	}

	/**
	 * Enable debug messages to System.err and System.out channel
	 * 
	 * @param pcActive1			true if messages are to be output to interface 1
	 * @param pcActive2			true if messages are to be output to interface 2
	 */
	public static void spySetOutputConfiguration(boolean pcActive1, boolean pcActive2) {
		
		spyActive1 = pcActive1;
		spyActive2 = pcActive2;
	}	
	
	public static void setSpyClassInfo(boolean pcActive) {
		
		spyClassActive = pcActive;
	}
	
	public static boolean getSpyClassInfo() {
		
		return spyClassActive;
	}
	

	/**
	 * Output messages
	 * 
	 * @param pcSpyId       SpyId as defined
	 * @param pcClass       Class where message originated
	 * @param pcText        Message to be output
	 */
	public static void spyOut(SpyIdEnum pcSpyId, Object pcClass, String pcText) {
		
		// Uses the runtime class of pcClass; a null pcClass throws NullPointerException.
		spyOut(pcSpyId, pcClass.getClass(), pcText);
	}
	
	public static void spyOut(SpyIdEnum pcSpyId, Class<? extends Object> pcClass, String pcText) {
		
		if (spyActive1 || spyActive2) {

			// Only spyOut checks the id flags; spyEvent and spyError print for any id whenever a
			// channel is on.
			if (!pcSpyId.spyIdValid || !pcSpyId.spyIdActive) {

				return;
			}

			// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
			SimpleDateFormat lcDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
			Date lcDate = new Date();
	
			String lcTrace = "";
			
			if (spyClassActive) {
				lcTrace = lcDateFormat.format(lcDate) + " *   " + pcSpyId.spyIdName + ": " + pcClass.getName() + ": " + pcText;
			}
			else {
				lcTrace = lcDateFormat.format(lcDate) + " *   " + pcSpyId.spyIdName + ": " + pcText;
			}
			
			if (spyOutputInterface1 != null && spyActive1) {
				spyOutputInterface1.spyInfo(lcTrace);				
			}
			
			if (spyOutputInterface2 != null && spyActive2) {
				spyOutputInterface2.spyInfo(lcTrace);				
			}

			// The console is used only when neither interface is set; if one is set but its
			// channel is off, the message is dropped. println adds its own line break after the
			// appended one, so each console message is followed by an empty line.
			if (spyOutputInterface1 == null && spyOutputInterface2 == null) {
					if (!lcTrace.endsWith("\n")) {
						lcTrace += "\n";
					}
					
					System.out.println(lcTrace);
			}
		}
	}


	/**
	 * Output messages
	 * 
	 * @param pcSpyId       SpyId as defined
	 * @param pcClass       Class where message originated
	 * @param pcText        Message to be output
	 */
	public static void spyEvent(SpyIdEnum pcSpyId, Object pcClass, String pcText) {
		
		spyEvent(pcSpyId, pcClass.getClass(), pcText);
	}
	
	public static void spyEvent(SpyIdEnum pcSpyId, Class<? extends Object> pcClass, String pcText) {
		
		if (spyActive1 || spyActive2) {

			SimpleDateFormat lcDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
			Date lcDate = new Date();

			String lcTrace = "";
			
			if (spyClassActive) {
				lcTrace = lcDateFormat.format(lcDate) + " **  " + pcSpyId.spyIdName + ": " + pcClass.getName() + ": " + pcText;
			}
			else {
				lcTrace = lcDateFormat.format(lcDate) + " **  " + pcSpyId.spyIdName + ": " + pcText;
			}
			
			if (spyOutputInterface1 != null && spyActive1) {
				spyOutputInterface1.spyInfo(lcTrace);				
			}
			
			if (spyOutputInterface2 != null && spyActive2) {
				spyOutputInterface2.spyInfo(lcTrace);				
			}

			if (spyOutputInterface1 == null && spyOutputInterface2 == null) {
					if (!lcTrace.endsWith("\n")) {
						lcTrace += "\n";
					}
					
					System.out.println(lcTrace);
			}
		}
	}

	
	/**
	 * Output errors
	 * 
	 * @param pcSpyId       SpyId as defined
	 * @param pcClass       Class where message originated
	 * @param pcText        Error message to be output
	 */
	public static void spyError(SpyIdEnum pcSpyId, Object pcClass, String pcText) {
		
		spyError(pcSpyId, pcClass.getClass(), pcText);
	}	
	
	public static void spyError(SpyIdEnum pcSpyId, Class<? extends Object> pcClass, String pcText) {
		
		if (spyActive1 || spyActive2) {

			SimpleDateFormat lcDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
			Date lcDate = new Date();
	
			String lcTrace = "";
			
			if (spyClassActive) {
				lcTrace = lcDateFormat.format(lcDate) + " *** " + pcSpyId.spyIdName + ": " + pcClass.getName() + ": " + pcText;
			}
			else {
				lcTrace = lcDateFormat.format(lcDate) + " *** " + pcSpyId.spyIdName + ": " + pcText;
			}
			
			if (spyOutputInterface1 != null && spyActive1) {
				spyOutputInterface1.spyError(lcTrace);
			}
			
			if (spyOutputInterface2 != null && spyActive2) {
				spyOutputInterface2.spyError(lcTrace);
			}

			if (spyOutputInterface1 == null && spyOutputInterface2 == null) {
					if (!lcTrace.endsWith("\n")) {
						lcTrace += "\n";
					}
					
					System.err.println(lcTrace);
			}
		}
	}	
	
	
	/**
	 * Set output interface (e.g. for GUI spy window) to print output
	 * 
	 * @param pcInterface        implementation of spyInfo(...) interface
	 */
	public static void setOutputInterface(SpyOutputInterface pcInterface) {
		
		// Only interface 1 is replaced; interface 2 keeps its value.
		spyOutputInterface1 = pcInterface;
	}

	/**
	 * Set output interface (e.g. for GUI spy window) to print output
	 * 
	 * @param pcInterface1        implementation of spyInfo(...) interface
	 */
	public static void setOutputInterfaces(SpyOutputInterface pcInterface1, SpyOutputInterface pcInterface2) {
		
		spyOutputInterface1 = pcInterface1;
		spyOutputInterface2 = pcInterface2;
	}	

	/**
	 * Set the active spy ids, one bit per id in declaration order
	 * 
	 * @param pcBitSet        active spy ids
	 */
	public static void setSpyIds(BitSet pcBitSet)	{
		
		int lcIndex = 0;
		
		for (SpyIdEnum lcEnum : EnumSet.allOf(SpyIdEnum.class))  {
			
			// Bits beyond the set's length read as false, so a short or empty set turns off all
			// remaining ids.
			if (pcBitSet.get(lcIndex++) == true) {
				
				lcEnum.setActive(true);
			}
			else {
				
				lcEnum.setActive(false);
			}
		}
		
	}
	
	/**
	 * Get the active spy ids, one bit per id in declaration order
	 * 
	 * @return	active spy ids in bitset format
	 */
	public static BitSet getSpyIds()	{
		
		int lcIndex = 0;
		// Bits follow declaration order, so the result can be passed back to setSpyIds unchanged.
		BitSet lcResult = new BitSet();
		
		for (SpyIdEnum lcEnum : EnumSet.allOf(SpyIdEnum.class))  {
			
			if (lcEnum.getActive()) {
				
				lcResult.set(lcIndex);
			}
			lcIndex++;
		}
		
		return lcResult;
	}
	
	
	/**
	 * Allow selection of different debug levels
	 * 
	 * @param pcActive	true: selected options can be activated
	 */
	public static void validateDebugLevels(boolean pcActive) {
		
		for (SpyIdEnum lcEnum : EnumSet.allOf(SpyIdEnum.class))  {
			
			// These two keep their flags here; OMI_MSG is switched through activateAxiMessages,
			// and OMI_LINK only through setSpyIds.
			if (lcEnum == SpyIdEnum.OMI_LINK || lcEnum == SpyIdEnum.OMI_MSG) {
				// cannot be activated this way
			}
			else if (pcActive) {

				lcEnum.setValid(true);
			}
			else {

				lcEnum.setValid(false);
			}
		}

	}
	
	/**
	 * Turn debug messages on and off
	 * 
	 * @param pcActivate	true: selected messages are output
	 */
	public static void activateDebugLevels(boolean pcActivate) {
		
		for (SpyIdEnum lcEnum : EnumSet.allOf(SpyIdEnum.class))  {
			
			if (lcEnum == SpyIdEnum.OMI_LINK || lcEnum == SpyIdEnum.OMI_MSG) {
				// cannot be activated this way
			}
			else if (pcActivate) {

				lcEnum.setActive(true);
			}
			else {

				lcEnum.setActive(false);
			}
		}
	}
	

	/**
	 * Turn AXI message output on and off
	 * 
	 * @param pcActivate	true: AXI messages are output
	 */
	public static void activateAxiMessages(boolean pcActivate) {
			
		if (pcActivate) {

			SpyIdEnum.OMI_MSG.setActive(true);
		}
		else {

			SpyIdEnum.OMI_MSG.setActive(false);
		}
	}
}
