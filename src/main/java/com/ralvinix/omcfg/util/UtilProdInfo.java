/*
 * Static product information: a fixed version string, a flag for private production builds, and
 * the EULA text. getEula first tries a resource next to the given class and, only if that resource
 * is absent, reads a file from the filesystem as ISO-8859-1. Each failure is logged through
 * UtilSpy and leaves the result null.
 */
package com.ralvinix.omcfg.util;

import com.ralvinix.omcfg.GuiCommon;
import com.ralvinix.util.UtilSpy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * class that gives general info about the production
 *
 */
public class UtilProdInfo {
    private static String version = "SIP-DECT 8.3SP4-HK09";
    private static String prodType = "";

    public static String getVersion() {
        return version;
    }

    public static boolean isPrivateProduction() {
        // True only when prodType is non-empty; as initialised here it is empty.
        if (prodType.length() > 0) {
            return true;
        }
        return false;
    }

    public static String getEula(Class<?> mainclass) {
        String eula = null;
        // A relative resource path is resolved against mainclass's package; a leading slash makes
        // it absolute on the classpath.
        InputStream resourceStream = mainclass.getResourceAsStream(GuiCommon.PathEulaJarPackage);

        if (resourceStream != null) {
            try {
                eula = UtilConvert.Stream2String(resourceStream);
            } catch (IOException ex) {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilProdInfo.class, "Reading file '" + GuiCommon.PathEulaJarPackage + "' failed");
            }
        } else {
            // resource not found, so look into the filesystem
            File eulaFile = new File(GuiCommon.PathReadmeFileSystem);
            // File.length returns 0 for a missing file, so missing and empty files both take the
            // not-found branch.
            if (eulaFile.length() > 0) {
                // The buffer is sized by byte count, which matches the char count because
                // ISO-8859-1 maps each byte to one char.
                int length = (int)eulaFile.length();
                char[] c = new char[length];
                try {
                    FileInputStream is = new FileInputStream(eulaFile);
                    InputStreamReader r = new InputStreamReader(is, Charset.forName("ISO-8859-1"));
                    r.read(c, 0, length);
                    r.close();
                    eula = new String(c); 
                } catch (FileNotFoundException ex) {
                    UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilProdInfo.class, "File '" + GuiCommon.PathReadmeFileSystem + "' not found");
                } catch (IOException ex) {
                    UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilProdInfo.class, "Reading file '" + GuiCommon.PathReadmeFileSystem + "' failed");
                }
            } else {
                UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilProdInfo.class, "File '" + GuiCommon.PathReadmeFileSystem + "' not found");
            }
        }
        return eula;
    }
}
