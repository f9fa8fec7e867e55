/*
 * Shows RFP records from an RfpDatabase in a ConfiguratorTable, with a task panel on the east and
 * a detail panel that is docked under the table on demand. The constructor links the database, a
 * ConfigurationFunctions object and a NewNetworkThread to one another and to
 * NetworkEventSynchronizer, then starts the thread. Each task bar action reads the table selection
 * and maps view rows to model indices before touching records. The actions scan, copy and paste
 * settings, send configuration, reset, add and remove RFPs, and save or load a semicolon-separated
 * file. Table events recompute the selection state shown in the task bar and refresh the detail
 * panel, and database changes enable or disable the clear-list action.
 */
package com.ralvinix.omcfg.rfpcfg;

import OPSB.PreStorageBase;
import OPSB.RfpLocStorageBaseSip;

import com.ralvinix.omcfg.GuiInfoConsole;
import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.omcfg.guiutil.GuiUtilIcon;
import com.ralvinix.omilib.DataRecord;
import com.ralvinix.omilib.Database;
import com.ralvinix.omilib.DatabaseChangeEvent;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.omilibgui.ConfiguratorTableEventInterface;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.util.UtilSpy;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumn;

/**
 * Listens to its own table (clicks, selection, multi-selection) and to its database, so every UI
 * refresh in this class is driven by those callbacks.
 */
public class RfpPanel extends RalvinixPanel implements
    ConfiguratorTableEventInterface,
    ConfiguratorTable.MultiSelectionNotificationInterface,
    Database.DatabaseChangeNotificationInterface
{

    private static final long serialVersionUID = 1L;
    private RalvinixScrollPane tablePane = null;
    private TaskPanel taskPanel = null;
    private ConfiguratorTable table = null;
    private RalvinixPanel rfpTableAndDetailPane = null;
    private RfpDetailPanel rfpDetailPanel = null;
    /**
     * True while the detail panel is attached to the SOUTH slot of rfpTableAndDetailPane. It keeps
     * adding and removing paired, and it decides whether non-user table events may refresh the
     * details.
     */
    public boolean rfpDetailPanelActive = false;

    private ConfigurationFunctions configFunctions;
    private NewNetworkThread networkThread = null;

    /**
     * Source record remembered by Copy and read by Paste; it is reset only when the whole list is
     * cleared.
     */
    public RfpRecord rfpCopyFrom = null;

    /**
     * Last selection state computed by tableEvent, passed back to the task bar whenever the detail
     * panel appears or disappears so the bar reflects both.
     */
    private int CurrentTaskPanelSelectionState = TaskPanel.SELECTED_NONE;

    private RfpDatabase rfpDb = null;

    public RfpPanel()
    {
        super();
        initialize();
    }

    /**
     * The order matters: the database must exist before the table is built on it, and the thread
     * must be given its ConfigurationFunctions link before start() runs it.
     */
    private void initialize()
    {

	this.setLayout(new BorderLayout());

	rfpDb = new RfpDatabase();
	// Registered before the task panel exists, so databaseChangeNotification relies on no change
	// arriving until construction is done.
	rfpDb.registerChangeNotificationListener(this);

	// Builds the table lazily through getTablePane; getTaskPanel below reuses that same table
	// instance.
	this.add(getRfpTableAndDetailPane(), BorderLayout.CENTER);

	this.add(getTaskPanel(), BorderLayout.EAST);

	// alloc configuration functions object
	configFunctions = new ConfigurationFunctions();

	// The synchronizer is given the same database and configuration object the panel uses, so
	// network events and UI actions work on shared state.
	NetworkEventSynchronizer.setRfpDatabase(rfpDb);

	NetworkEventSynchronizer.setConfigurationFunctionsObject(configFunctions);

	EthIf.initializeIpAddr();

	// Loads the parameter definitions that ConfigReader's static lookups, used later in printField
	// and taskBarActionLoadConfig, answer from.
	ConfigReader cf = new ConfigReader("/resources/omm_param.cfg");
	cf.readConfigFile();

	// create and start worker threads
	networkThread = new NewNetworkThread();

	// Cross-links the thread and the configuration functions in both directions before the thread
	// starts.
	configFunctions.setNetworkThreadObject(networkThread);

	networkThread.setConfigFunctionsObject(configFunctions);

	networkThread.start();

    }

    /**
     * Lazily builds the container holding the table in CENTER; the detail panel is later added to
     * or removed from its SOUTH slot.
     */
    private RalvinixPanel getRfpTableAndDetailPane()
    {
	if (rfpTableAndDetailPane == null)
	{
	    rfpTableAndDetailPane = new RalvinixPanel();
	    rfpTableAndDetailPane.setLayout(new BorderLayout());
	    rfpTableAndDetailPane.add(getTablePane(), BorderLayout.CENTER);
	}
	return rfpTableAndDetailPane;
    }

    /**
     * A closed panel opens only on a user click (a double click passes true); single clicks and
     * selection changes just refresh a panel already open. Selected view rows are mapped to model
     * indices, so with a sorted view, rows 0 and 2 might fetch model records 5 and 1.
     */
    public void showRfpDetails(boolean userClick)
    {
	if ((rfpDetailPanelActive == false) && (userClick == false))
	    return;

	int items = table.getSelectedRowCount();

	if (items < 1)
	    return;

	DataRecord[] records = new DataRecord[items];

	int[] selectedRows = table.getSelectedRows();

	for (int i = 0; i < items; i++)
	{
	    int realIdx = table.convertRowIndexToModel(selectedRows[i]);
	    records[i] = rfpDb.getRecordByIdx(realIdx);
	}

	createRfpDetailPanel(records);
    }

    public void hideRfpDetails()
    {
	// remove detail panel from RFP List panel
	if (rfpDetailPanelActive)
	{
	    rfpTableAndDetailPane.remove(getRfpDetailPanel(this));
	    rfpTableAndDetailPane.validate();
	    rfpDetailPanelActive = false;
	    taskPanel.updateTaskBar(CurrentTaskPanelSelectionState);
	}
    }

    /**
     * A null array is ignored and null entries are skipped; each remaining record is handed to
     * createRfp, the same call used elsewhere to publish changes to an existing record.
     */
    public void updateRfpData(RfpRecord[] rfpData)
    {
	if (rfpData == null)
	    return;

	for (int n = 0; n < rfpData.length; n++)
	{
	    if (rfpData[n] != null)
	    {
		rfpDb.createRfp(rfpData[n]);
	    }
	}
    }

    /**
     * The panel is inserted only on the first call; later calls only replace its data, and null
     * records keep what it already shows.
     */
    public void createRfpDetailPanel(DataRecord[] records)
    {
	if (rfpDetailPanelActive == true)
	{
	    UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, this,
		    "Updating RFP detail panel");
	}
	else
	{
	    UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, this,
		    "Creating RFP detail panel");

	    // insert detail panel
	    rfpTableAndDetailPane.add(getRfpDetailPanel(this),
		    BorderLayout.SOUTH);
	    rfpDetailPanelActive = true;
	    taskPanel.updateTaskBar(CurrentTaskPanelSelectionState);
	}

	if (records != null)
	{
	    rfpDetailPanel.setDetailData(records);
	}

	// force paint
	rfpTableAndDetailPane.validate();

    } // createRfpDetailPanel

    /**
     * Built once on rfpDb; the width limits pin column 1 to 18 pixels and column 3 to 65, while
     * the other constrained columns may stretch between their minimum and maximum.
     */
    private ConfiguratorTable getTable()
    {

	if (table == null)
	{
	    table = new ConfiguratorTable(rfpDb);
	    table.registerEventListener(this);

	    // show/hide columns
	    int[] columnIdxArr =
		{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	    table.setColumnArr(columnIdxArr, columnIdxArr.length);

	    TableColumn tc = null;

	    tc = table.getColumnModel().getColumn(1);
	    tc.setMinWidth(18);
	    tc.setMaxWidth(18);

	    tc = table.getColumnModel().getColumn(2);
	    tc.setMinWidth(105);
	    tc.setMaxWidth(150);

	    tc = table.getColumnModel().getColumn(3);
	    tc.setMinWidth(65);
	    tc.setMaxWidth(65);

	    tc = table.getColumnModel().getColumn(4);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    tc = table.getColumnModel().getColumn(5);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    tc = table.getColumnModel().getColumn(6);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    tc = table.getColumnModel().getColumn(7);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    tc = table.getColumnModel().getColumn(8);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    tc = table.getColumnModel().getColumn(9);
	    tc.setMinWidth(85);
	    tc.setMaxWidth(105);

	    // define icons
	    table.setIconArray(3, GuiUtilIcon.getIconInactiveOKError());
	    // Four icons for index 1: placeholder, right arrow, small OK and small error, in that
	    // order.
	    ImageIcon[] iconArr =
		{
			GuiUtilIcon.getIconPlaceHolder(),
			GuiUtilIcon.getIconArrowRight(),
			GuiUtilIcon
				.getIconOK(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeSmall),
			GuiUtilIcon
				.getIconError(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeSmall) };
	    table.setIconArray(1, iconArr);

	    // Multi-selection events go to processMultiSelectionChanged; the table is activated only
	    // after columns and icons are set.
	    table.registerMultiSelectListener(this);
	    table.setActive(true);

	}
	return table;
    }

    private RalvinixScrollPane getTablePane()
    {
	if (tablePane == null)
	{
	    tablePane = new RalvinixScrollPane(getTable());
	}
	return tablePane;
    }

    /**
     * Created once and reused; the outer panel is passed so the detail panel can call back into
     * it.
     */
    private RalvinixPanel getRfpDetailPanel(RfpPanel outer)
    {
	if (rfpDetailPanel == null)
	{
	    rfpDetailPanel = new RfpDetailPanel(outer);
	}
	return rfpDetailPanel;
    }

    /**
     * Needs the table to exist, so getTable is called here and builds it if required.
     */
    private RalvinixPanel getTaskPanel()
    {
	if (taskPanel == null)
	{
	    taskPanel = new TaskPanel(this, getTable());
	}
	return taskPanel;
    }

    /**
     * The modal dialog blocks until closed; only on OK are its flags, credentials and proxy passed
     * to Scan and then saved.
     */
    public void taskBarActionScan()
    {
	ProxyAndPasswordDialog dlg = new ProxyAndPasswordDialog(
		GuiMain.getGuiMainObject(), ProxyAndPasswordDialog.DlgType.SCAN);
	dlg.setModal(true);
	dlg.setVisible(true);

	if (dlg.exitWithOK == true)
	{
	    configFunctions.Scan(dlg.getCBValueRequestConfig(), dlg.getUserName(),
		    dlg.getPassword(), dlg.getCBValueShowOnlyRfpWithParameters(),
		    dlg.getProxy());
	    dlg.saveSettings();
	}
    }

    /**
     * Needs exactly one selected row: zero or several return without change. The chosen record
     * becomes the paste source and its MAC string is put on the system clipboard.
     */
    public void taskBarActionCopy()
    {
	int items = table.getSelectedRowCount();

	if (items > 1)
	    return;

	if (items == 0)
	    return;

	int sel = table.getSelectedRow();
	int realIdx = table.convertRowIndexToModel(sel);

	rfpCopyFrom = rfpDb.getRecordByIdx(realIdx);

	String mac = (String) rfpCopyFrom.getField(RfpRecord.IDX_ETH_ADDR);

	StringSelection stringSelection = new StringSelection(mac);

	Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	clipboard.setContents(stringSelection, stringSelection);

	hideRfpDetails();
    }

    /**
     * Applies the copied record's settings to every selected row other than the source itself,
     * after an address dialog (type 2) is confirmed.
     */
    public void taskBarActionPaste()
    {
	if (rfpCopyFrom == null)
	    return;

	IpAddressDlg dlg = new IpAddressDlg(GuiMain.getGuiMainObject(), 2);

	dlg.setModal(true);
	dlg.setVisible(true);

	if (dlg.exitWithOK == false)
	    return;

	int items = table.getSelectedRowCount();

	if (items < 1)
	    return;

	int[] selectedRows = table.getSelectedRows();
	// Index of the target that receives the address typed in the dialog; the others draw from
	// getNextAddress.
	int first = 0; // the first target takes the entered address

	for (int i = 0; i < items; i++)
	{
	    int realIdx = table.convertRowIndexToModel(selectedRows[i]);
	    RfpRecord rfp = rfpDb.getRecordByIdx(realIdx);

	    // Reference comparison skips the source row. If the source is the first selected row,
	    // first moves to 1: selecting source, A and B gives A the typed address and B the next
	    // generated one.
	    if (rfp == rfpCopyFrom)
	    {
		if (i == 0)
		    first = 1;
		continue;
	    }

	    // An address is written only when the target has none, has an empty one, or overwrite was
	    // chosen; otherwise its existing address is kept.
	    if (dlg.getAssignIpAddress() == true)
	    {
		String ipAddr = (String) rfp.getField(RfpRecord.IDX_IP_ADDR);

		if (ipAddr == null)
		{
		    if (i == first)
			ipAddr = dlg.getIpAddress();
		    else
			ipAddr = IpAddressDlg.getNextAddress(true);
		    rfp.setField(RfpRecord.IDX_IP_ADDR, ipAddr);
		}
		else if (ipAddr.isEmpty())
		{
		    if (i == first)
			ipAddr = dlg.getIpAddress();
		    else
			ipAddr = IpAddressDlg.getNextAddress(true);
		    rfp.setField(RfpRecord.IDX_IP_ADDR, ipAddr);
		}
		else if (dlg.getOverwriteIpAddress() == true)
		{
		    if (i == first)
			ipAddr = dlg.getIpAddress();
		    else
			ipAddr = IpAddressDlg.getNextAddress(true);
		    rfp.setField(RfpRecord.IDX_IP_ADDR, ipAddr);
		}
		else
		{
		    // do nothing
		}
	    }

	    // Copies every record field except ID, change state, MAC and IP, so the target keeps its
	    // identity and network address.
	    for (int n = 0; n < RfpRecord.numberOfFields; n++)
	    {
		switch (n)
		{
		case RfpRecord.IDX_RFP_ID:
		case RfpRecord.IDX_CHANGED:
		case RfpRecord.IDX_ETH_ADDR:
		case RfpRecord.IDX_IP_ADDR:
		    // preserve record index, state, MAC and RFP IP address
		    continue;
		default:
		    rfp.setField(n, rfpCopyFrom.getField(n));
		}
	    }

	    // Parameter values, deletion flags and the deletion count are copied in full; the count is
	    // the same value on each pass.
	    for (int n = 0; n < ParameterDb.paramCount; n++)
	    {
		rfp.paramDb.paramValues[n] = rfpCopyFrom.paramDb.paramValues[n];
		rfp.paramDb.paramDeleted[n] = rfpCopyFrom.paramDb.paramDeleted[n];
		rfp.paramDb.paramDeletedCount = rfpCopyFrom.paramDb.paramDeletedCount;

	    } // for(n)

	    // updates param data color
	    rfp.setField(RfpRecord.IDX_CHANGED, RfpRecord.ConfigChangedEnum.CHANGED);
	    // Passing the modified record back to createRfp publishes the change to the database and
	    // table.
	    rfpDb.createRfp(rfp);
	}

	hideRfpDetails();

    } // taskBarActionPaste

    /**
     * Dialog settings are applied and saved even when nothing is selected; afterwards each
     * selected RFP is sent separately with the credentials kept in ProxyAndPasswordDialog's static
     * fields.
     */
    public void taskBarActionSendConfiguration()
    {
	ProxyAndPasswordDialog dlg = new ProxyAndPasswordDialog(
		GuiMain.getGuiMainObject(), ProxyAndPasswordDialog.DlgType.SETCONFIG);
	dlg.setModal(true);
	dlg.setVisible(true);

	if (dlg.exitWithOK == false)
	    return;
	configFunctions.proxy = dlg.getProxy();
	dlg.saveSettings();

	int items = table.getSelectedRowCount();

	if (items < 1)
	    return;

	int[] selectedRows = table.getSelectedRows();

	for (int i = 0; i < items; i++)
	{
	    int realIdx = table.convertRowIndexToModel(selectedRows[i]);
	    RfpRecord rfp = rfpDb.getRecordByIdx(realIdx);
	    configFunctions.ParamSend(rfp, ProxyAndPasswordDialog.user,
		    ProxyAndPasswordDialog.password);
	}

    } // taskBarActionSendConfiguration

    /**
     * Only a single selection is allowed, checked before the dialog opens; the reset request is
     * addressed by the RFP's MAC.
     */
    public void taskBarActionSetToFactoryDefaults()
    {
	if (table.getSelectedRowCount() != 1)
	    return;

	ProxyAndPasswordDialog dlg = new ProxyAndPasswordDialog(
		GuiMain.getGuiMainObject(), ProxyAndPasswordDialog.DlgType.RESET);
	dlg.setModal(true);
	dlg.setVisible(true);

	if (dlg.exitWithOK == false)
	    return;
	configFunctions.proxy = dlg.getProxy();
	dlg.saveSettings();

	int[] selectedRows = table.getSelectedRows();

	int realIdx = table.convertRowIndexToModel(selectedRows[0]);
	RfpRecord rfp = rfpDb.getRecordByIdx(realIdx);
	String mac = (String) rfp.getField(RfpRecord.IDX_ETH_ADDR);

	configFunctions.ResetReqSend(mac, ProxyAndPasswordDialog.user,
		    ProxyAndPasswordDialog.password);


    } // taskBarActionSetToFactoryDefaults

    /**
     * MACs are gathered first and each record is then looked up again by MAC, so later deletions
     * do not depend on row indices that an earlier deletion may have changed. A MAC no longer
     * found is skipped.
     */
    public void taskBarActionRemoveRfps()
    {
	int items = table.getSelectedRowCount();

	if (items < 1)
	    return;

	// remove detail panel from RFP List panel
	hideRfpDetails();

	String[] mac = new String[items];

	int[] selectedRows = table.getSelectedRows();

	for (int i = 0; i < items; i++)
	{
	    int realIdx = table.convertRowIndexToModel(selectedRows[i]);
	    mac[i] = (String) rfpDb.getRecordByIdx(realIdx).getField(RfpRecord.IDX_ETH_ADDR);
	}

	for (int n = 0; n < items; n++)
	{
	    RfpRecord rfp = rfpDb.getRecordByMac(mac[n]);

	    if (rfp != null)
	    {
		// deleteRfp takes the record's ID field, not the table row index.
		int realIdx = (Integer) rfp.getField(RfpRecord.IDX_RFP_ID);
		rfpDb.deleteRfp(realIdx);
	    }
	}

    } // taskBarActionRemoveRfps

    /**
     * The copy source is dropped as well, so Paste cannot apply a record that is no longer listed.
     */
    public void taskBarActionClearRfpList()
    {
	rfpDb.clearAll();
	rfpCopyFrom = null;

	hideRfpDetails();

    } // taskBarActionClearRfpList

    /**
     * A null or empty MAC from the dialog (type 1) ends the action with a console message and adds
     * nothing.
     */
    public void taskBarActionAddRFP()
    {
	IpAddressDlg dlg = new IpAddressDlg(GuiMain.getGuiMainObject(), 1);
	dlg.setModal(true);
	dlg.setVisible(true);

	if (dlg.exitWithOK == false)
	    return;

	String mac = dlg.getMACAddress();
	if (mac == null)
	{
	    System.out.println("no MAC input");
	    return;
	}
	if (mac.isEmpty())
	{
	    System.out.println("MAC empty");
	    return;
	}

	// force lower
	mac = mac.toLowerCase();
	// The MAC is lower-cased first, so a record is created for that lower-case form.
	RfpRecord rfp = rfpDb.createRfp(mac);

	rfp.setField(RfpRecord.IDX_LOCAL_CONFIG, "1");

	if (dlg.getAssignIpAddress() == true)
	{
	    String ipAddr = dlg.getIpAddress();
	    rfp.setField(RfpRecord.IDX_IP_ADDR, ipAddr);
	}
	// The record already exists after createRfp(mac); this second call publishes the local-config
	// flag and address set above.
	rfpDb.createRfp(rfp);

    }

    /**
     * Accepts .txt, .csv and .tpl names regardless of letter case.
     */
    public class FileOpenFilter implements FilenameFilter
    {

	@Override
	public boolean accept(File dir, String name)
	{
	    String fname = name.toLowerCase();

	    if (fname.endsWith(".txt") || fname.endsWith(".csv") || fname.endsWith(".tpl"))
	    {
		return true;
	    }
	    return false;
	}

    }

    /**
     * Writes one field terminated by a semicolon. The name is first tried as a ParamsEnum constant
     * that points to a record field; when valueOf throws, or any other exception occurs in that
     * path, the parameter database is used instead. When dbIdx is 0, nothing is written.
     */
    private void printField(RfpRecord data, String fieldName, PrintWriter pw, boolean split)
    {
	try
	{
	    // first try to resolve by name
	    ParamsEnum pe = ParamsEnum.valueOf(fieldName);

	    if (pe.dbIdx != 0)
	    {
		Object field = data.getField(pe.dbIdx);

		if (field != null)
		{
		    if (split == true)
		    {
			StringTokenizer st = new StringTokenizer((String) field, " ");
			int cnt = 0;
			while (st.hasMoreTokens())
			{
			    String token = st.nextToken();
			    if (cnt > 0)
				    pw.print("," + token);
				else
				    pw.print(token);
			    cnt++;
			}		
			pw.print(";");	
		    }
		    else {
			pw.print( ((String)field) + ";");
		    }
		    
		}
		else
		{
		    // write empty field
		    pw.print(";");
		}
	    }
	}
	catch (Exception e)
	{
	    // names unknown to ParamsEnum are looked up as parameters
	    // first resolve internal name
	    String dispName = ConfigReader.getDisplayNameFromName(fieldName);

	    // A name with no display name, or a parameter with a null or empty value, still writes a
	    // bare semicolon so later columns keep their positions.
	    if (dispName == null)
	    {
		// write empty field
		pw.print(";");
		return;
	    }

	    String paramValue = data.paramDb.getParamValue(dispName);

	    if (paramValue == null)
	    {
		// write empty field
		pw.print(";");
		return;
	    }
	    else if (paramValue.isEmpty())
	    {
		// write empty field
		pw.print(";");
		return;
	    }
	    else {
		if (split == true)
		{
		    StringTokenizer st = new StringTokenizer(paramValue, " ");
		    int cnt = 0;
		    while (st.hasMoreTokens())
		    {
			String token = st.nextToken();
			if (cnt > 0)
			    pw.print("," + token);
			else
			    pw.print(token);
			cnt++;
		    }		
		    pw.print(";");	
		}
		else {
		    pw.print(paramValue + ";");
		}
	    }
	}
    } // printField

    /**
     * Overwrites the file in ISO-8859-1. It writes a commented header and a data_sequence marker,
     * then one line per selected view row, mapped to model records.
     */
    private void writeDataFile(String fileName, int[] selectedArray)
    {
	FileOutputStream fos = null;
	PrintWriter pw = null;
	try
	{
	    fos = new FileOutputStream(fileName, false);
	    pw = new PrintWriter(new OutputStreamWriter(fos, "ISO-8859-1"));
	    pw.println("# ----------------------------------------------------- #");
	    pw.println("# instruction section                                   #");
	    pw.println("# ----------------------------------------------------- #");
	    pw.println(" ");
	    pw.println("# active = ");
	    pw.println("# net_mask = ");
	    pw.println("# tftp_server = ");
	    pw.println("# tftp_file = ");
	    pw.println("# omm_1 = ");
	    pw.println("# omm_2 = ");
	    pw.println("# gateway = ");
	    pw.println("# dns_server = ");
	    pw.println("# dns_domain = ");
	    pw.println("# syslog_addr = ");
	    pw.println("# syslog_port = ");
	    pw.println("# use_vlan = ");
	    pw.println("# broadcast_addr = ");
	    pw.println("# vlan_id = ");
	    pw.println("# config_file_server = ");
	    pw.println("# use_802_1x = ");
	    pw.println(" ");
	    pw.println("# ----------------------------------------------------- #");
	    pw.println("# data sequence                                         #");
	    pw.println("# ----------------------------------------------------- #");
	    // These 18 positions match the order of the writes below: MAC, active flag, then the 16
	    // printField names. taskBarActionLoadConfig maps the same names back.
	    pw.println("#  1. MAC_ADDR           ! no instruction supported !");
	    pw.println("#  2. ACTIVE_FLAG");
	    pw.println("#  3. RFPADDR            ! no instruction supported !");
	    pw.println("#  4. NET_MASK");
	    pw.println("#  5. TFTP_SERVER");
	    pw.println("#  6. TFTP_FILE");
	    pw.println("#  7. OMM1");
	    pw.println("#  8. OMM2");
	    pw.println("#  9. GATEWAY");
	    pw.println("# 10. DNS_SERVER");
	    pw.println("# 11. DNS_DOMAIN");
	    pw.println("# 12. SYSLOG_ADDR");
	    pw.println("# 13. SYSLOG_PORT");
	    pw.println("# 14. USE_VLAN");
	    pw.println("# 15. BROADCAST_ADDR");
	    pw.println("# 16. VLAN_ID");
	    pw.println("# 17. CONFIG_FILE_SERVER");
	    pw.println("# 18. USE_802_1X");
	    pw.println(" ");
	    pw.println("data_sequence");

	    // print out RFPs
	    for (int i = 0; i < selectedArray.length; i++)
	    {
		int realIdx = table.convertRowIndexToModel(selectedArray[i]);
		RfpRecord rfp = rfpDb.getRecordByIdx(realIdx);
		pw.print((String) rfp.getField(RfpRecord.IDX_ETH_ADDR) + ";");
		// use_local_cfg
		Object use = rfp.getField(RfpRecord.IDX_LOCAL_CONFIG);
		// Only the LocalConfigEnum.CONFIG_YES constant, compared by reference, writes 1; null or
		// any other value writes 0.
		if (use != null)
		{
		    if (use == RfpRecord.LocalConfigEnum.CONFIG_YES)
			pw.print("1;");
		    else
			pw.print("0;");
		}
		else
		    pw.print("0;");

		printField(rfp, "ip", pw, false);
		printField(rfp, "subnet", pw, false);
		printField(rfp, "siaddr", pw, false);
		printField(rfp, "boot_file", pw, false);
		printField(rfp, "ommip1", pw, false);
		printField(rfp, "ommip2", pw, false);
		printField(rfp, "router", pw, false);
		// Only the DNS value is split, so several space-separated servers end up comma-separated
		// inside one column.
		printField(rfp, "dns", pw, true);
		printField(rfp, "domain", pw, false);
		printField(rfp, "syslgip", pw, false);
		printField(rfp, "syslgport", pw, false);
		printField(rfp, "use_vlan", pw, false);
		printField(rfp, "broadcast", pw, false);
		printField(rfp, "vlanid", pw, false);
		printField(rfp, "tftp", pw, false);
		printField(rfp, "use_802_1x", pw, false);

		pw.println(""); // finish this RFP
	    }

	    pw.close();

	}
	catch (FileNotFoundException e)
	{
	    // A file that cannot be opened is reported on the info console; an encoding failure is
	    // only printed.
	    e.printStackTrace();
	    GuiInfoConsole.showError("Save RFP Config failed: " + e.getMessage());
	}
	catch (UnsupportedEncodingException e)
	{
	    e.printStackTrace();
	}
    } // writeDataFile

    /**
     * Does nothing without a selection. The detail panel is closed before the modal save dialog
     * opens.
     */
    public void taskBarActionSaveConfig()
    {
	// get selected items
	int items = table.getSelectedRowCount();

	if (items < 1)
	    return;

	// remove detail panel from RFP List panel
	hideRfpDetails();

	// show file comamnd dialog
	FileDialog fileOpenDialog = new FileDialog(GuiMain.getGuiMainObject(),
		"save config", FileDialog.SAVE);
	fileOpenDialog.setVisible(true);
	// The path is built before the cancel check; when the dialog is cancelled getFile is null and
	// this value is never used.
	String fileName = fileOpenDialog.getDirectory()
		+ fileOpenDialog.getFile();

	if ((fileOpenDialog.getFile() != null)
		&& (fileOpenDialog.getFile().length() > 0))
	{
	    // create file and write selected RFPs
	    int[] selectedArray = table.getSelectedRows();
	    writeDataFile(fileName, selectedArray);

	}

    } // taskBarActionSaveConfig()

    /**
     * The chosen file is parsed by RfpLocStorageBaseSip. Each record's non-empty fields become
     * "name=value\0" entries that NewNetworkThread.processParamString applies to the record for
     * that MAC.
     */
    public void taskBarActionLoadConfig()
    {
	PreStorageBase localRfpImport = null;

	// show file open dialog
	FileDialog fileOpenDialog = new FileDialog(GuiMain.getGuiMainObject(),
		"load config", FileDialog.LOAD);
	fileOpenDialog.setVisible(true);
	String fileName = fileOpenDialog.getDirectory()
		+ fileOpenDialog.getFile();

	if ((fileOpenDialog.getFile() != null)
		&& (fileOpenDialog.getFile().length() > 0))
	{
	    localRfpImport = new RfpLocStorageBaseSip(fileName, fileOpenDialog.getDirectory());

	    localRfpImport.setLanguage(PreStorageBase.TEXT_LANG_ENGLISH);

	    // A false result shows the failure message and imports nothing.
	    if (localRfpImport.proceedConfigOverwrite() == true)
	    {
		int finishFile = 0;
		int recNumber = 0;
		int importCount = 0;
		RfpRecord rfpConfigData = null;
		String rfpMacAddress = "";

		while (finishFile == 0)
		{
		    // not optimal: convert string-bases list with parameters into
		    // single strings and into RFP data record

		    String rec0 = localRfpImport.getField(recNumber, PreStorageBase.MAC_ADDR);

		    // The first record with a null or empty MAC ends the loop, so records after it are
		    // never read.
		    if ((rec0 == null) || (rec0.length() <= 0))
		    {
			finishFile = 1;
		    }
		    else
		    {
			String recordString = new String();
			rfpConfigData = null;
			rfpMacAddress = new String("");

			for (int n = 0; n < PreStorageBase.MAX_FIELDS; n++)
			{
			    String field = localRfpImport.getField(recNumber, n);

			    if (field.length() > 0)
			    {
				ConfigRow cfgRow = null;

				// Each file column maps to the same parameter names that writeDataFile exports;
				// the active flag maps to use_local_cfg.
				switch (n)
				{
				case PreStorageBase.MAC_ADDR:
					rfpMacAddress = field;
					break;

				case PreStorageBase.ACTIVE_FLAG:
					cfgRow = ConfigReader
						.getParamFromConfig(
							"use_local_cfg",
							false);
					break;
				case PreStorageBase.IP_ADDR:
					cfgRow = ConfigReader.getParamFromConfig(
						"ip", false);
					break;
				case PreStorageBase.NET_MASK:
					cfgRow = ConfigReader.getParamFromConfig(
						"subnet", false);
					break;
				case PreStorageBase.TFTP_SERVER:
					cfgRow = ConfigReader.getParamFromConfig(
						"siaddr", false);
					break;
				case PreStorageBase.TFTP_FILE:
					cfgRow = ConfigReader.getParamFromConfig(
						"boot_file", false);
					break;
				case PreStorageBase.OMM1:
					cfgRow = ConfigReader.getParamFromConfig(
						"ommip1", false);
					break;
				case PreStorageBase.OMM2:
					cfgRow = ConfigReader.getParamFromConfig(
						"ommip2", false);
					break;
				case PreStorageBase.GATEWAY:
					cfgRow = ConfigReader.getParamFromConfig(
						"router", false);
					break;
				case PreStorageBase.DNS_SERVER:
					cfgRow = ConfigReader.getParamFromConfig(
						"dns", false);
					break;
				case PreStorageBase.DNS_DOMAIN:
					cfgRow = ConfigReader.getParamFromConfig(
						"domain", false);
					break;
				case PreStorageBase.SYSLOG_ADDR:
					cfgRow = ConfigReader
						.getParamFromConfig("syslgip",
							false);
					break;
				case PreStorageBase.SYSLOG_PORT:
					cfgRow = ConfigReader
						.getParamFromConfig(
							"syslgport",
							false);
					break;
				case PreStorageBase.USE_VLAN:
					cfgRow = ConfigReader.getParamFromConfig(
						"use_vlan", false);
					break;
				case PreStorageBase.BROADCAST_ADDR:
					cfgRow = ConfigReader.getParamFromConfig(
						"broadcast", false);
					break;
				case PreStorageBase.VLAN_ID:
					cfgRow = ConfigReader.getParamFromConfig(
						"vlanid", false);
					break;
				case PreStorageBase.CONFIG_FILE_SERVER:
					cfgRow = ConfigReader.getParamFromConfig(
						"tftp", false);
					break;
				case PreStorageBase.USE_802_1X:
					cfgRow = ConfigReader.getParamFromConfig(
						"use_802_1x", false);
					break;
				default:
				    break;

				} // switch

				// A null row, from an unmapped column or a name ConfigReader does not know, is
				// reported as an unknown field unless it is the MAC column.
				if (cfgRow != null)
				{
				    // check field with instructions
				    if (ConfigurationFunctions.checkParam(
					    cfgRow.getName(), field, true, false) == false)
				    {
					// error handling with critical parameter abort
					if (cfgRow.isRequired())
					{
					    // A failed mandatory parameter returns at once: records imported so far
					    // stay in the database and no summary is shown.
					    GuiInfoConsole.showError(rfpMacAddress
						    + ": Error on mandatory parameter "
						    + cfgRow.getName() + " - abort import");
					    return;
					}
					else
					{
					    GuiInfoConsole.showError(rfpMacAddress
						    + ": Error on parameter "
						    + cfgRow.getName()
						    + " - parameter skipped");
					}
				    }
				    else
				    {
					// add parameter to instruction string
					String newParam = new String(cfgRow.getName() + "=" + field + "\0");
					recordString = recordString + newParam;
				    }
				}
				else
				{
				    if (n != PreStorageBase.MAC_ADDR) {
					GuiInfoConsole.showError(rfpMacAddress
						+ ": unknown field id " + n + " - parameter skipped");
				    }
				}
			    } // field is not empty

			} // for(n)

			// A record is imported only with a MAC and at least one accepted parameter;
			// createRfp(mac) yields the record for that MAC.
			if ((rfpMacAddress.isEmpty() == false) &&
				(recordString.isEmpty() == false))
			{
			    // we have a valid RFP instruction string 
			    rfpConfigData = rfpDb.createRfp(rfpMacAddress);

			    System.out.println("addRfp " + rfpMacAddress + " " + recordString);

			    if (rfpConfigData != null)
			    {
				// we have a rfp entry in database
				NewNetworkThread.processParamString(rfpConfigData, recordString);

				// updates RFP color
				rfpConfigData.setField(RfpRecord.IDX_CHANGED,
					RfpRecord.ConfigChangedEnum.CHANGED);

				// After parsing, the record is marked CHANGED and passed back to createRfp to
				// publish it; only then is it counted.
				rfpDb.createRfp(rfpConfigData);
				importCount++;
			    }
			}

			// continue with the next record
			recNumber++;
		    }
		} // while(finishFile)
		String info = "Load RFP Config: "
			+ importCount + " records imported";
		GuiInfoConsole.showInfo(info);
	    }
	    else
		GuiInfoConsole.showError("Load RFP Conifg failed");
	}

    } // taskBarActionLoadConfig

    /**
     * Events that arrive before the task panel exists are ignored. The state follows the selected
     * row count: 0 is none, 1 is single, and any larger count is multi.
     */
    private void tableEvent()
    {
	if (taskPanel == null)
	    return;

	int items = table.getSelectedRowCount();

	// 0: none, 1: single, 2: multiple selected
	if (items == 0)
	    CurrentTaskPanelSelectionState = TaskPanel.SELECTED_NONE;
	else if (items == 1)
	    CurrentTaskPanelSelectionState = TaskPanel.SELECTED_SINGLE;
	else if (items > 1)
	    CurrentTaskPanelSelectionState = TaskPanel.SELECTED_MULTI;

	taskPanel.updateTaskBar(CurrentTaskPanelSelectionState);
    }

    @Override
    public void processMultiSelectionChanged(DataRecord[] data)
    {
	tableEvent();
	showRfpDetails(false);
    }

    @Override
    public void processTableMouseClick(DataRecord data)
    {
	tableEvent();
	showRfpDetails(false);
    }

    /**
     * Only a double click passes true, which opens a closed detail panel; the other three handlers
     * only refresh a panel already shown.
     */
    @Override
    public void processTableMouseDoubleClick(DataRecord data)
    {
	tableEvent();
	showRfpDetails(true);
    }

    @Override
    public void processTableSelectionChanged(DataRecord data)
    {
	tableEvent();
	showRfpDetails(false);
    }

    /**
     * Clear-list is enabled exactly when the database holds at least one record.
     */
    @Override
    public void databaseChangeNotification(DatabaseChangeEvent event)
    {
	if (rfpDb.getRecordNumber() == 0)
	    taskPanel.setClearListState(false);
	else
	    taskPanel.setClearListState(true);
    }

}
