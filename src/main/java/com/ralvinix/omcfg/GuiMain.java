package com.ralvinix.omcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilDialog;
import com.ralvinix.omcfg.rfpcfg.RfpPanel;
import com.ralvinix.omcfg.util.UtilFileHandling;
import com.ralvinix.omcfg.util.UtilGeneralBooleanSettings;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.omcfg.util.UtilPreferences;
import com.ralvinix.omcfg.util.UtilProdInfo;
import com.ralvinix.omcfg.util.UtilWarnings;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.style.RalvinixToolBar;
import com.ralvinix.util.UtilSpy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main Gui of the application.
 * Contains the most basic layouts and forms with associated gui widgets.
 * The main panel contains a top, a center and a bottom subpanel.
 * Top has a toolbar plus a menubar while bottom contains the info console and the status bar.
 */
public class GuiMain extends javax.swing.JFrame implements ComponentListener 
{
   public static final boolean USE_LICENSE_SERVER = false;
	
	/*
	 * static class attributes
	 */
	private static final long serialVersionUID = 1L;
	private static GuiStatusBar guiStatusBar = null;
	private static GuiMain guiMain = null;
	private static GuiSpyConsole spyConsole = null; 
	private static GuiSpyFile     spyFile = null;
	/*
	 * class attributes
	 */
	private RalvinixScrollPane guiMainScrollPane = null;
	private RalvinixPanel guiMainPanel = null;
	private RalvinixPanel guiTopPanel = null;
	private RalvinixPanel guiBottomPanel = null;
	private RalvinixPanel rfpPanel;
	private GuiMenuBar guiMenuBar = null;
	private GuiInfoConsole guiInfoConsole = null;
	private boolean uncaughtExceptionThrown = false;

	public enum GuiNavPanelTypeEnum {
		GUI_NAV_PANEL_CONFIG, GUI_NAV_PANEL_MONITOR, GUI_NAV_PANEL_PLANNING
	};
	
	public static GuiMain getGuiMainObject() {
		return guiMain;
	}

	public static GuiStatusBar getGuiStatusBarObject() {
		return guiStatusBar;
	}

	/**
	 * This method initializes guiMenuBar
	 * @return GuiMenuBar
	 */
	private GuiMenuBar getGuiMenuBar() {
		if (guiMenuBar == null) {
			guiMenuBar = new GuiMenuBar();
		}
		return guiMenuBar;
	}

	/**
	 * This method initializes guiStatusBar
	 * @return GuiStatusBar
	 */
	private GuiStatusBar getGuiStatusBar() {
		// The field is static, so getGuiStatusBarObject() returns null until the main panel has
		// been built.
		if (guiStatusBar == null) {
			guiStatusBar = new GuiStatusBar();
		}
		return guiStatusBar;
	}

    /**
     * This method initializes guiInfoConsole
     * @return GuiInfoConsole
     */
    private GuiInfoConsole getGuiInfoConsole() {
        if (guiInfoConsole == null)
            guiInfoConsole = new GuiInfoConsole();
        return guiInfoConsole;
    }

	private RalvinixPanel getGuiRfpPanel()
	{
	   if(rfpPanel == null)
	   {
	      rfpPanel = new RfpPanel();
	   }
	   return rfpPanel;
	}

    /**
     * Do not instantiate this in a static way. Use the Singleton pattern
     */
    public static GuiSpyConsole getSpyConsole() {
        // Created at most once and shared by all callers; the icon is set only on creation.
        if (spyConsole == null) {
            RalvinixCommon common = new RalvinixCommon();
            spyConsole = new GuiSpyConsole();
            spyConsole.setIconImage(common.getCompanyIcon().getImage());
        }
        return spyConsole;
    }
    
    /**
     * Do not instantiate this in a static way. Use the Singleton pattern
     */
    public static GuiSpyFile getSpyFile() {
        if (spyFile == null) {
            spyFile = new GuiSpyFile();
        }
        return spyFile;
    }
    
	private RalvinixPanel getGuiTopPanel() {
		if (guiTopPanel == null) {
			guiTopPanel = new RalvinixPanel();
			guiTopPanel.setLayout(new BorderLayout());
			// The toolbar keeps its preferred width on the left; the menu bar fills the rest.
			guiTopPanel.add(getGuiToolBar(), BorderLayout.WEST);
			guiTopPanel.add(getGuiMenuBar(), BorderLayout.CENTER);
		}
		return guiTopPanel;
	}
	
	RalvinixToolBar guiToolBar = null;
	private RalvinixToolBar getGuiToolBar() {
		if (guiToolBar == null) {
			guiToolBar = new RalvinixToolBar(); 
			
		}
		return guiToolBar;
	}
	/**
	 * This method initializes guiBottomPanel with borderlayout for status bar
	 * and info console
	 * @return RalvinixPanel
	 */
	private RalvinixPanel getGuiBottomPanel() {
		if (guiBottomPanel == null) {
			guiBottomPanel = new RalvinixPanel();
			// Set default seize only.
			guiBottomPanel.setPreferredSize(new Dimension(1004, 140));
			guiBottomPanel.setLayout(new BorderLayout());
			guiBottomPanel.add(getGuiInfoConsole(), BorderLayout.CENTER);
			guiBottomPanel.add(getGuiStatusBar(), BorderLayout.SOUTH);
		}
		return guiBottomPanel;
	}

	
/**
 * Auto-generated Main method to display this class in a JFrame.
 * We are not interested to stay in static main method but have to start
 * as soon as possible.
 */
public static void main(String[] args)
{
		// The frame is built and shown on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				GuiMain gui = new GuiMain();
				// The frame does not close by itself; WindowAction turns every close into
				// exitApplication(), which saves preferences and ends the JVM.
				gui.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				gui.setVisible(true);
			}
		});
	}

	/**
	 * Constructor of this Ralvinix main class.
	 */
	public GuiMain() 
	{
		super();
		addWindowListener(new WindowAction());
        addComponentListener(this);
        // Replaces the JVM-wide default handler, so uncaught exceptions on every thread, including
        // the Swing event thread, end in showUncaughtExceptionDlg.
        Thread.setDefaultUncaughtExceptionHandler (new UncaughtExceptionHandler());
		// Must be set before initialize(): building the menu bar inside initialize() reads
		// getGuiMainObject(), and the About dialog and Exit item use that reference.
		guiMain = this;
		initialize();
	}

	/**
	 * This method initializes the GUI Main class itself.
	 * It sets basic properties of the main class frame.
	 */
	private void initialize()
	{
        UtilFileHandling.createWorkingDirectory();
        if (!UtilProdInfo.isPrivateProduction()) {
            UtilSpy.setOutputInterfaces(getSpyFile(), null);
        } else {
            UtilSpy.setOutputInterfaces(getSpyFile(), getSpyConsole());
        }
		
		UtilPreferences.readPreferences();
		
	    Dimension appSize = UtilPreferences.getAppSize();
		// A stored size is used only if both sides are positive; on a first start or with a broken
		// entry the frame gets 1024 x 810.
		if ((appSize.width > 0) && (appSize.height > 0)) 
		{
			setSize(appSize.width, appSize.height);
		}
		else
		{
			setSize(1024, 810);
		}
		
		// center on screen (used for first frame display)
	    setLocationRelativeTo(null);
		
		// Runs after readPreferences(), since it reads and rewrites remaining starts and spy ids.
		initSpy();
		
		UtilGeneralBooleanSettings.init();
		UtilWarnings.init();
		
        // Initialize language.
        UtilLocale.initLocale();
        // Up to this point translatable messages shall not have happened!
        if (spyConsole != null) {
            spyConsole.setTitle();
        }

		RalvinixCommon common = new RalvinixCommon();
		
		// Get company logo and use it as app icon.
		setIconImage(common.getCompanyIcon().getImage());
		// Get all the common settings.
		common.init();		
		
		setContentPane(getGuiMainPanel());
		setTitle(GuiCommon.ApplicationNameShort);
		
		 // Create application data directory if it does not exist
        UtilFileHandling.createAppDataDirectory();
	}

	public void initSpy() {
	    // Spy initialization
        // Enable Spy logging
        
        // Firstly, decrement the remainingStarts by one as long as it is positive.
        // If this value has been reached, then an Ax-message and all debug
        // messages are disabled foever and the spy ids are written into the preferences.
        int remainingStarts = UtilPreferences.getRemainingStarts();
        // The local value stays the one read before decrementing. Example: stored 2, so this start
        // writes 1, the next writes 0, and the third start reads 0 and turns Ax messages off.
        // Negative values are never decremented and never trigger it.
        if (remainingStarts > 0) {
            UtilPreferences.setRemainingStarts(remainingStarts - 1);
        }
        
        // Now set the spy ids that are read from the preferences.
        BitSet spyIds = UtilPreferences.getSpyIds();
        // Null means no stored ids yet; the current UtilSpy defaults are written so later starts
        // find them.
        if (spyIds != null) {
            // Values in preferences present. Set it.
            UtilSpy.setSpyIds(spyIds);
            
            if (!UtilProdInfo.isPrivateProduction()) {
                // For public production we must check if the disabling of
                // Ax messages and all debug messages must take place now 
                // because all available starts have been reached.
                if (remainingStarts == 0) {
                    UtilSpy.activateAxiMessages(false);
                }
                
                // Then, anyway always make sure that debug messages stay disabled.
                UtilSpy.activateDebugLevels(false);
                
                // After the above manipulation, write the spy ids back into preferences.
                // All debug messages are gone here now.
                UtilPreferences.setSpyIds(UtilSpy.getSpyIds());
            } else {
                // If production is private then we validate the debug flags
                // and enable them again because they can be dynamically switched 
                // off during application runtime.
                UtilSpy.validateDebugLevels(true);
            }
        } else {
            // The preference does not exist. Generate from the default spy messages values
            UtilPreferences.setSpyIds(UtilSpy.getSpyIds());
        }
        
        // The information whether the class info shall be written into the trace log
        // belongs to two different points of concern. First, the user shall be able to
        // specify it - we already have this taken care of by the standard access
        // to this flag, we read it from the preferences and also put it in there,
        // if the user changes it, i.e. as long as the production is private.
        // The second point of concern is more restriction-oriented, i.e. if we don't
        // have a private production then we do neither read the value from the preferences
        // nor write it back.
        
        // I.e.: If the production is not private then always disable spying and reset the
        // flag in the preferences.
        if (!UtilProdInfo.isPrivateProduction()) {
            // Outside private production, class info is forced off and the stored flag is reset,
            // so a value left in the preferences never takes effect.
            UtilSpy.setSpyClassInfo(false);
            UtilPreferences.setSpyClassInfo(false);
        } else {
            // If production is private then we read spy class info from the preferences.
            if (UtilPreferences.getSpyClassInfo()) {
                UtilSpy.setSpyClassInfo(true);
            } else {
                UtilSpy.setSpyClassInfo(false);
            }
        }
        
        // Now spy configuration takes place.
        UtilSpy.spySetOutputConfiguration(true, false);
	}
	
	/**
	 * This getter method returns a configured Ralvinix scroll pane for the main gui.
	 * There is no direct creation of the scroll pane in here. The scroll pane 
	 * implementation reflects the incoming panel for easier usage.
	 * @return Pointer to the main scroll pane.
	 */
	public RalvinixScrollPane getGuiMainScrollPane() 
	{
		if (guiMainScrollPane == null) 
		{
			// Here we create a new scroll pane with the given component to scroll.
			guiMainScrollPane = new RalvinixScrollPane(getGuiMainPanel());
		}
		return guiMainScrollPane;
	}

	/**
	 * This method initializes the main frame panel. It consists of
	 * several sub panels depending on the gui layout.
	 * The border layout is used to allow easy panel nesting.
	 * 
	 * @return RalvinixPanel object containing the whole content.
	 */
	private RalvinixPanel getGuiMainPanel() 
	{
		if (guiMainPanel == null) 
		{
			guiMainPanel = new RalvinixPanel();
			guiMainPanel.setLayout(new BorderLayout());
			// Add the top panel as North, i.e. headline of panel
			guiMainPanel.add(getGuiTopPanel(), BorderLayout.NORTH);
			// Add the footer as SOUTH, display over the complete width
			guiMainPanel.add(getGuiBottomPanel(), BorderLayout.SOUTH);
            // CENTER takes all space left between top and bottom panels, so resizing the frame
            // only resizes this panel.
            guiMainPanel.add(getGuiRfpPanel(), BorderLayout.CENTER);
		}
		return guiMainPanel;
	}

    /**
     * Closes the spy file first, then sets the new locale before preferences are collected and
     * written. System.exit means this never returns.
     */
    public void exitApplication(Locale locale) {
        if (spyFile != null) {
            spyFile.close();
        }
        
        if (locale != null) {
            UtilLocale.setLocale(locale);
        }
        
        UtilPreferences.collectPreferences();
        UtilPreferences.writePreferences();
        
        System.exit(0);
    }
	
	/**
	 * This action listener will be called if the user leaves the GUI via X or ALT+F4.
	 * Do any cleanup previous to leaving the GUI, such as closing files
	 * and save modifications.
	 */
	class WindowAction extends WindowAdapter 
	{   
		public void windowClosing(WindowEvent event) 
		{ 
			exitApplication(null);
		}
		/**
		 * windowClosed only arrives if the frame is disposed without windowClosing; it takes the
		 * same exit path so preferences are still written.
		 */
		public void windowClosed(WindowEvent e)
		{
			// Same as windowClosing().
			exitApplication(null);
		}
	}
	
	/**
	 * The UncaughtExceptionHandler receives all uncaught exceprions and
	 * handles the and at least prints them before clsing the application.
	 * It is not intended to continue with the applications.
	 */
	class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
	{
        public void uncaughtException(Thread t, Throwable e) 
        {
            // We print the stack trace in the console
            System.err.println ("Unhandled exception by " + t + ":");
            e.printStackTrace();

            // We need to be sure that this exception handler is not re-entered, because
            // it is possible that the exception handler throws new exceptions, which
            // also needs to be handled. The rendering of multiple exceptions will lead
            // to a stack overflow! => We have to terminate the application
            showUncaughtExceptionDlg(t, e);
        }	    
	}
	
    /**
     * Shared by the handler; runs at most once per frame.
     */
    public void showUncaughtExceptionDlg(Thread t, Throwable e) {
		// We need to be sure that this exception handler is not re-entered, because
		// it is possible that the exception handler throws new exceptions, which
		// also needs to be handled. The rendering of multiple exceptions will lead
       // to a stack overflow! => We have to terminate the application.
        String message = UtilLocale.getString ("TXT_UNHANDLED_EXCEPTION_OCCURRED");
        String filePath = spyFile.getFilePath();

        // The flag is set before the dialog is shown and before exit. An exception raised while
        // doing so re-enters here and returns at once instead of recursing.
        if (uncaughtExceptionThrown)
            return;
        message += "<br>" +
        String.format (UtilLocale.getString ("TXT_*_WILL_BE_TERMINATED"), GuiCommon.ApplicationName);
        // Without a spy file path the message only says the application will be terminated.
        if (filePath != null)
            message += "<br>" +
            String.format (UtilLocale.getString ("TXT_SEE_FILE_*_FOR_DETAILS"), filePath);
        uncaughtExceptionThrown = true;
        new GuiUtilDialog (GuiUtilDialog.GuiUtilDialogMessageTypeEnum.MessageError,
                GuiUtilDialog.GuiUtilDialogOptionTypeEnum.OptionOK, message, false);
        exitApplication(null);
    }

	/**
	 * Whenever this is called before init is finished then 
	 * sth is wrong with the implementation.
	 */
	public void componentResized(ComponentEvent event) 
	{
		// has to be save as long as possible as
		// this listener is not removed on exiting the application
		// and leftover events like this one occur while we exit
		UtilPreferences.setAppSize(this.getSize());
	}

	/**
	 * Not implemented.
	 */
	public void componentMoved(ComponentEvent event) 
	{
		// not implemented
	}

	/**
	 * Not implemented.
	 */
	public void componentShown(ComponentEvent event) 
	{
	}

	/**
	 * Not implemented.
	 */
	public void componentHidden(ComponentEvent event)
	{
	}

   /**
    * True once the uncaught-exception dialog path has started.
    */
   public boolean getExceptionStatus()
   {
      return uncaughtExceptionThrown;
   }
	
}
