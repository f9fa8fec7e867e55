/**
 * Declares the module, requiring the JDK datatransfer, desktop and preferences modules.
 */
module com.ralvinix.omcfg {
    requires java.datatransfer;
    requires java.desktop;
    requires java.prefs;
}
