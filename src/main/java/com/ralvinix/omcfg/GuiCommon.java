/*
 * Holds application-wide names as public static, non-final strings: display names, default file
 * names, resource paths and a directory name, which other classes read directly, such as the About
 * dialog for its title and label and the EULA dialog for its file and resource locations.
 */
package com.ralvinix.omcfg;

/**
 * This class contains common information about the GUI.
 */
public class GuiCommon {
	
	// **********************************************************************************
	// *** attributes ***
	// **********************************************************************************
	
	public static String ApplicationName 					= "OM Configurator";
	/**
	 * Holds the same text as ApplicationName; the About dialog uses this one in its title and the
	 * long name in its label.
	 */
	public static String ApplicationNameShort 				= "OM Configurator";
	
	// file names
	public static String FileNameSpy 						= "spy.log";
	public static String FileNameException 					= "exception.log";
	/**
	 * Contains format specifiers, so it needs String.format with three integers before use as a
	 * name; %4d pads to width four with spaces, %02d with zeros.
	 */
	public static String FileNameSpyTrace 					= "spy_trace_%4d_%02d_%02d_p000.log";
        
	public static String FileNameSystemDump 				= "sys_dump.txt";
	public static String FileNameDBExportDefault 			= "omm_conf.txt";	
	public static String FileNameRemoteEula 				= "eula.txt";
    public static String FileNameRFPExport 					= "rfp_export.csv";
    public static String FileNamePPEvent                    = "pp_event.log";

    // locating variables
    public static String FileNameLocatingProject 			= "locating_project.xml";
    public static String FileNameLocatingProjectBackup 		= "locating_project.bak";
    public static String FileNameMACAccessFilterExport      = "export_mac_access_filter.csv";
    
	// path names
	public static String PathEulaJarPackage					= "/resources/eula.txt";
	/**
	 * Relative to the process working directory, not the classpath.
	 */
	public static String PathReadmeFileSystem				= "./src/resources/readme.txt";
	
    public static String DirectoryOMP                       = "omcfg";
    
}
