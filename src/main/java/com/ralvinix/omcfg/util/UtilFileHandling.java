/*
 * Chooses per operating system a directory for general work files and one for application data,
 * creates each if missing, and keeps them in static fields that the two getters read. The create
 * methods must run first: until then, or after a failed creation, each getter returns "." so
 * callers work relative to the current directory. On Linux, Solaris and macOS both directories
 * resolve to the same path; they differ only on Windows.
 */
package com.ralvinix.omcfg.util;

import com.ralvinix.omcfg.GuiCommon;
import com.ralvinix.util.UtilSpy;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

/**
 * file-handling utilities
 * <p>
 *     provides the user-specific working and application data directories
 * </p>
 */
public class UtilFileHandling {

    /**
     * working directory used for general storage
     */
    private static File workingDirectory = null;
    /**
     * file pointer to application data directory
     */
    private static File appDataDirectory = null;

    /**
     * create working directory in user-specific path
     */
    public static void createWorkingDirectory() {
        // The current directory is used when user.home is not set.
        String userHome = System.getProperty("user.home", ".");
        // Matching uses the lowercased os.name, so e.g. 'Windows 10' contains 'windows' and 'Mac
        // OS X' contains 'mac'; any other system falls to the current directory.
        String os = System.getProperty("os.name").toLowerCase();
        // On Windows the folder sits under the file system view's default directory; on Linux and
        // Solaris it is a hidden, lowercased folder in the home directory.
        if (os.contains("windows"))
            workingDirectory = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), GuiCommon.DirectoryOMP);
        else if (os.contains("linux") || os.contains("solaris"))
            workingDirectory = new File(userHome, '.' + GuiCommon.DirectoryOMP.toLowerCase());
        else if (os.contains("mac"))
            workingDirectory = new File(userHome, "Library/Application Support/" + GuiCommon.DirectoryOMP);
        else
            workingDirectory = new File(".");
        // An existing path is reused as it is, without creating anything.
        if (!workingDirectory.exists()) {
            if (!workingDirectory.mkdirs()) {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Creating working directory '" + workingDirectory + "' failed");
                // Clearing the field makes getWorkingDirectory fall back to '.'.
                workingDirectory = null;
            } else
                UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Working directory '" + workingDirectory + "' created");
        } else
            UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Working directory '" + workingDirectory + "' already exists");
    }

    /**
     * create application data directory in user-specific path
     */
    public static void createAppDataDirectory() {
        String userHome = System.getProperty("user.home", ".");
        String os = System.getProperty("os.name").toLowerCase();
        // Unlike the working directory, Windows takes the APPDATA environment variable as the
        // parent here.
        if (os.contains("windows"))
            appDataDirectory = new File(System.getenv("APPDATA"), GuiCommon.DirectoryOMP);
        else if (os.contains("linux") || os.contains("solaris"))
            appDataDirectory = new File(userHome, '.' + GuiCommon.DirectoryOMP.toLowerCase());
        else if (os.contains("mac"))
            appDataDirectory = new File(userHome, "Library/Application Support/" + GuiCommon.DirectoryOMP);
        else
            appDataDirectory = new File(".");
        if (!appDataDirectory.exists()) {
            if (!appDataDirectory.mkdirs()) {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Creating application data directory '" + appDataDirectory + "' failed");
                // As with the working directory, a failed creation leaves the getter returning
                // '.'.
                appDataDirectory = null;
            } else
                UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Application data directory '" + appDataDirectory + "' created");
        } else
            UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilFileHandling.class, "Application data directory '" + appDataDirectory + "' already exists");
    }

    /**
     * Returns working directory path in user-specific path
     *
     * @return working directory path
     */
    public static String getWorkingDirectory() {
        // Returns the path as it was built, so it is relative when the '.' fallback was chosen.
        return (workingDirectory == null) ? "." : workingDirectory.getPath();
    }

    /**
     * Returns application data directory path in user-specific path
     *
     * @return application data directory path
     */
    public static String getAppDataDirectory() {
        return (appDataDirectory == null) ? "." : appDataDirectory.getPath();
    }
}
