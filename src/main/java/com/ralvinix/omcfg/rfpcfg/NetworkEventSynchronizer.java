/*
 * Carries one network event, made up of a MAC text, an event code and an optional answer string,
 * and acts on it when run. Depending on the code it creates or updates the record in the shared
 * RfpDatabase, sets the record's changed state, opens the cookie dialog or shows a message. Both
 * static setters must be called before the first event that uses the database or configFunctions
 * runs. Each run handles exactly one code, and codes outside 1 to 11 do nothing.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiInfoConsole;
import com.ralvinix.omcfg.GuiMain;

/** 
<PRE>
 Hands the events of the network thread to the event thread
 NetworkEventSynchronizer.java

 1 scan answer, 2 list answer, 3 set answer, 4 socket bind failed,
 5 set not answered or not sent, 6 cookie received, 7 cookie not answered,
 8 backdoor answered, 9 backdoor not answered, 10 reset answered,
 11 reset not answered (a cookie request follows)
</PRE>  */              
public class NetworkEventSynchronizer implements Runnable {
    /**
     * Static, so every event instance works on the same database and functions object.
     */
    private static RfpDatabase rfpDb = null;
    private static ConfigurationFunctions configFunctions = null;

    private String mac;
    private int event;
    private String params;

    public NetworkEventSynchronizer(String mac, int event) {
        this(mac, event, null);
    }

    public NetworkEventSynchronizer(String mac, int event, String params) {
        this.mac = mac;
        this.event = event;
        this.params = params;
    }

    public static void setRfpDatabase(RfpDatabase db) {
        rfpDb = db;
    }

    public static void setConfigurationFunctionsObject(ConfigurationFunctions cf) {
        configFunctions = cf;
    }

    /**
     * Access counts as denied when the answer contains "version_mismatch=" anywhere; a missing
     * answer (null) never counts as denied.
     */
    private boolean accessDenied() {
        return params != null && params.contains(ParamsEnum.version_mismatch.name() + "=");
    }

    /**
     * A MAC with no record is ignored. Only CONFIG_SEND commits the record's changes; CONFIG_ERROR
     * leaves them pending.
     */
    private void setChangedState(RfpRecord.ConfigChangedEnum state) {
        RfpRecord rec = rfpDb.getRecordByMac(mac);
        if (rec == null)
            return;
        rec.setField(RfpRecord.IDX_CHANGED, state);
        if (state == RfpRecord.ConfigChangedEnum.CONFIG_SEND)
            rec.commitChanges();
        rfpDb.createRfp(rec);
    }

    private void clearRfp() {
        RfpRecord rec = rfpDb.getRecordByMac(mac);
        if (rec != null) {
            rec.clear();
            rfpDb.createRfp(rec);
        }
        GuiInfoConsole.showInfo(mac + ": factory reset done");
    }

    @Override
    public void run() {
        switch (event) {
        case 1:
            rfpDb.createRfp(mac);
            break;
        case 2:
            if (accessDenied()) {
                GuiInfoConsole.showError(mac + ": access denied, configuration not read");
                break;
            }
            // Parses the answer into the record and commits it before handing the record back to
            // createRfp.
            RfpRecord rec = rfpDb.createRfp(mac);
            NewNetworkThread.processParamString(rec, params);
            rec.commitChanges();
            rfpDb.createRfp(rec);
            GuiInfoConsole.showInfo(mac + ": configuration read");
            break;
        case 3:
            if (accessDenied()) {
                setChangedState(RfpRecord.ConfigChangedEnum.CONFIG_ERROR);
                GuiInfoConsole.showError(mac + ": access denied, configuration not sent");
            } else {
                setChangedState(RfpRecord.ConfigChangedEnum.CONFIG_SEND);
                GuiInfoConsole.showInfo(mac + ": configuration sent");
            }
            break;
        case 4:
            GuiInfoConsole.showError("network error: " + mac);
            break;
        case 5:
            setChangedState(RfpRecord.ConfigChangedEnum.CONFIG_ERROR);
            GuiInfoConsole.showError(mac + ": configuration not sent, no answer");
            break;
        case 6:
            // The key is read as soon as setVisible returns; an empty key sends no
            // factory-defaults request.
            CookieDialog dlg = new CookieDialog(GuiMain.getGuiMainObject(), params);
            dlg.setVisible(true);
            if (!dlg.str_key.isEmpty())
                configFunctions.FactoryDefaultsSend(mac, dlg.str_key);
            break;
        case 7:
            GuiInfoConsole.showError(mac + ": no cookie received");
            break;
        case 8:
        // Codes 8 and 10 share the same clean-up: the record is cleared and success is reported.
        case 10:
            clearRfp();
            break;
        case 9:
            GuiInfoConsole.showError(mac + ": factory reset failed");
            break;
        case 11:
            // Only reports; this case sends no request itself.
            GuiInfoConsole.showWarning(mac + ": reset not answered, requesting a cookie");
            break;
        }
    }
}
