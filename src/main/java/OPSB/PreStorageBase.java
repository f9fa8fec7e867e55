/*
 * Reads a semicolon-separated pre-configuration file for RFP devices, checks it, and turns its
 * lines into records, logging every step to a protocol file. readPreDataConfigFile runs two passes
 * over the input: first it collects instruction lines until the data_sequence tag, then it parses
 * each data line, fills empty fields from instructions, validates them and writes good lines to an
 * intermediate result file. storePreData or maintainDataSequences then reads that result file
 * back, hands each line to addRecord or changeRecord according to the current mode, and deletes
 * the file. Field parsing, validation, instruction lookup and record storage are non-final hooks
 * whose base bodies return fixed values, so concrete behaviour comes from a subclass. Streams, the
 * record vector, the line counters and m_sequenceLine are instance fields shared across these
 * calls, while the language and text object are static and shared by every instance.
 */
package OPSB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Nothing here is synchronized, and the streams and counters are fields, so one instance serves
 * one import or MAC-list run at a time.
 */
public class PreStorageBase {


  /**
   * Valid language indices run from TEXT_LANG_MIN inclusive to TEXT_LANG_MAX exclusive, so 0 to 4;
   * setLanguage enforces this range.
   */
  public static final int TEXT_LANG_MIN      = 0;
  public static final int TEXT_LANG_ENGLISH  = 0;
  public static final int TEXT_LANG_GERMAN   = 1;
  public static final int TEXT_LANG_FRENCH   = 2;
  public static final int TEXT_LANG_SPAIN    = 3;
  public static final int TEXT_LANG_ITALY    = 4;
  public static final int TEXT_LANG_MAX      = 5;
  /**
   * Static, so a language chosen through any instance applies to the protocol text of every
   * instance.
   */
  public static int language                 = 0;

  /**
   * Static and replaced by each constructor call, so all instances share the most recently created
   * OpsbText.
   */
  public static OpsbText  text;

  /**
   * Positions of the fields in a data line and record, read by CrossCheckMacIp through getField;
   * they follow the same order as the numbered list printUserInfoHeader writes, which names
   * position 3 RFPADDR.
   */
  public final static int MAC_ADDR     =  0;
  public final static int ACTIVE_FLAG  =  1;
  public final static int IP_ADDR      =  2;
  public final static int NET_MASK     =  3;
  public final static int TFTP_SERVER  =  4; 
  public final static int TFTP_FILE    =  5;
  public final static int OMM1         =  6;
  public final static int OMM2         =  7;
  public final static int GATEWAY      =  8;
  public final static int DNS_SERVER   =  9;
  public final static int DNS_DOMAIN   = 10;
  public final static int SYSLOG_ADDR  = 11;
  public final static int SYSLOG_PORT  = 12;
  public final static int USE_VLAN     = 13;
  public final static int BROADCAST_ADDR = 14;
  public final static int VLAN_ID      = 15;
  public final static int CONFIG_FILE_SERVER                = 16;
  public final static int USE_802_1X             = 17;


  /**
   * Equals the count of field indices above, 0 through 17.
   */
  public final static int MAX_FIELDS   = 18;
                                         
  public final static int PROXY_OMM    = 0xFF;

  /**
   * MODUS_OVERWRITE rebuilds the record vector and adds every line; MODUS_CHANGE keeps the vector,
   * calls changeRecord, and skips validation of empty fields while parsing.
   */
  public final static int MODUS_OVERWRITE = 0;
  public final static int MODUS_CHANGE = 1;


  /**
   * Lines read in the current pass and lines counted as empty or faulty; readPreDataConfigFile
   * resets both at the start of each pass and uses them for its abort checks.
   */
  private int m_read_lines;
  private int m_error_lines;
  

  /**
   * Set once the data_sequence tag has been met; until then data-pass lines count against the
   * instruction search limit.
   */
  private boolean m_data_sequence_found = false;

  /**
   * Zero while no error is recorded; any fault sets it to 1, and readPreDataConfigFile and
   * maintainDataSequences report failure when it is above zero.
   */
  protected int m_error_no              =  0;
  protected int m_preDataPosOffset;
  protected int m_preDataResultPosOffset;
  /**
   * True while records come from createMac; maintainDataSequences clears it, so the next createMac
   * starts a fresh vector and a truncated protocol.
   */
  protected boolean m_only_mac_list     = false;

  protected String m_preDataFile        = "";
  protected BufferedReader readPreDataFile   = null;
  protected String  m_protFilePath      = "";
  protected String  m_instrProtFileName = "locRfpPreConfFile.log";
  protected String  m_instrProtFile     = "";
  /**
   * Protocol writer; methods open it when needed and close and null it when done, so callers test
   * for null to know whether a protocol is open.
   */
  protected  PrintWriter writeInstrProtFile  = null;
  /**
   * Underlying stream of the protocol writer, kept so the error path in readPreDataConfigFile can
   * close it directly.
   */
  protected OutputStream m_outputstream;
  protected String  m_instrResultFileName = "locRfpInstrResult.txt";
  protected String  m_instrResultFile   = "";
  protected BufferedReader  readInstrResultFile = null;
  /**
   * Receives data lines that passed validation in the data pass; maintainDataSequences later reads
   * the same file through readInstrResultFile and deletes it.
   */
  protected PrintWriter writeInstrResultFile = null;
  protected String m_readPreDataProtFile = "locRfpReadPreData.log";
  /**
   * Second reference to the protocol writer, used by CrossCheckMacIp and set by createMac and
   * maintainDataSequences before storage runs.
   */
  protected PrintWriter writeReadPreDataProtFile = null;
  protected String  m_instrTemplateFileName = "locRfpPreConfFile.tpl";
  protected String  m_instrTemplateFile = "";
  protected  PrintWriter writeInstrTemplateFile  = null;
    
  /**
   * Tag that ends the instruction section; it is matched only at the very start of a line.
   */
  String m_idDataSeq  = "data_sequence";

  /**
   * Number of the data line being processed, used as the line number in protocol messages; it
   * advances for each non-empty data line, including failed ones.
   */
  protected int  m_data_record_sequence_counter;
  protected int m_data_treatment_modus;


  protected Vector<RecordLocRfp> rfpRecords = null;


  /**
   * Never assigned in this class; a subclass must set both limits and allocate m_sequenceLine with
   * at least m_max_sequence_fields entries before any parsing or createMac call.
   */
  protected int m_max_sequence_fields;
  protected int m_max_instruction_fields;
  String[] m_sequenceLine;


    /**
     * Protocol, result and template files resolve against the working directory because no path
     * prefix is given; the object starts in overwrite mode with no records.
     */
    public PreStorageBase(String _preDataFile){
        m_preDataFile         = _preDataFile;
        m_protFilePath        = "";
        m_instrProtFile       = m_instrProtFileName;
        m_instrResultFile     = m_instrResultFileName;
        m_instrTemplateFile   = m_instrTemplateFileName;
        m_data_treatment_modus = MODUS_OVERWRITE;
        rfpRecords = null;
        text = new OpsbText();
  
    }
  

    /**
     * Prefixes each file name by plain concatenation, so _protFilePath needs its trailing
     * separator: "logs/" gives "logs/locRfpPreConfFile.log", while "logs" gives
     * "logslocRfpPreConfFile.log".
     */
    public PreStorageBase(String _preDataFile, 
                          String _protFilePath){
        m_preDataFile         = _preDataFile;
        m_protFilePath        = _protFilePath;
        m_instrProtFile       = m_protFilePath + m_instrProtFileName;
        m_instrResultFile     = m_protFilePath + m_instrResultFileName;
        m_instrTemplateFile   = m_protFilePath + m_instrTemplateFileName;
        m_data_treatment_modus = MODUS_OVERWRITE;
        rfpRecords = null;
        text = new OpsbText();

     
    }

    /**
     * Accepts 0 through 4; for example 5 or -1 returns false and leaves the current language
     * unchanged.
     */
    public final boolean setLanguage(int lang) {
       
        if (lang >= TEXT_LANG_MIN &&
            lang < TEXT_LANG_MAX) {
            PreStorageBase.language = lang;
            return true;
        } else {
            return false;
        }
    
        
    }  
    


    /**
     * Appends one line of the form recNo : <localized MAC label>=mac : instrName to the protocol
     * file and closes the writer again, so each call reopens the file. Returns false only when the
     * file cannot be opened.
     */
    public final boolean setProtocolLine(int recNo, String mac, String instrName){

    if (writeInstrProtFile == null)
        {
          try
          {
              // Append mode and ISO-8859-1 match the other protocol openings, so lines from
              // separate calls accumulate in one encoding.
              m_outputstream = new FileOutputStream(m_instrProtFile, true);
              writeInstrProtFile            = new PrintWriter(new OutputStreamWriter(m_outputstream, "ISO-8859-1"));
              
          } catch (IOException ioe)
          { 
              System.err.println("exception 10:" + ioe.getMessage());
              writeInstrProtFile = null;
              return false;
          }
        }
        
       if (writeInstrProtFile != null) {

            writeInstrProtFile.println(String.valueOf(recNo) + " : " + text.getCurrentLang("records_mac", language) + "=" + mac + " : " + instrName);
             
            if (writeInstrProtFile != null){
                writeInstrProtFile.close ();
                writeInstrProtFile = null;
            }
            return true;
        }     
    
        return false;
    }



    /**
     * Base returns null; getTemplateOfRecords indexes the returned array up to
     * m_max_sequence_fields, so an override must return at least that many fields per row.
     */
    public String[] getRecord(int row) {

        return null;

    }

    /**
     * Base returns an empty string, which CrossCheckMacIp treats as the end of the record list.
     */
    public String getField(int record, int field) {

       
        return "";
    
    }




    /**
     * Closes any open protocol writer first so later writes go to the new file; an empty name
     * keeps the current path. Always returns true.
     */
    public final boolean setProtocolFile(String instrProtFile){

        if (writeInstrProtFile != null){
            writeInstrProtFile.close ();
            writeInstrProtFile = null;
        }

        if (instrProtFile.length() > 0)
            m_instrProtFile = instrProtFile;	  

        return true;	  
    } 



    
    /**
     * Adds a record holding only a MAC address. The first call on a fresh object, after a file
     * import or after deleteAllRecords starts a new vector, resets the counter and truncates the
     * protocol with a headline; later calls append. Returns the counter minus one after addRecord,
     * or -1 when opening the protocol or validating the MAC fails.
     */
    public final int createMac(String macAddr) {

    // Clears every field so the record passed to addRecord carries the MAC and empty strings only.
    for (int i = 0; (i < m_max_sequence_fields) ;  i++){
            m_sequenceLine[i] = new String("");
    }

// check if rfpRecords is initialized; if true, it also was used for mac-list
    if (rfpRecords != null && m_only_mac_list){

        // Closing the previous writer before reopening avoids two writers on one file; the true
        // flag appends to the protocol of earlier createMac calls.
        try
        {
          //writeInstrProtFile close PrintWriter
          if  (writeInstrProtFile != null){
              writeInstrProtFile.close ();
          }

          // set running instructions protocol stream (append )
          m_outputstream = new FileOutputStream(m_instrProtFile, true);
          writeInstrProtFile            = new PrintWriter(new OutputStreamWriter(m_outputstream, "ISO-8859-1"));

        } catch (IOException ioe) { // catch Instruction Protocol File Problems
          System.err.println("exception 12:" + ioe.getMessage());
          writeInstrProtFile = null;
          return -1;
        }
    } else {


        // Marks the MAC-list run so the next call takes the append branch above.
        m_only_mac_list = true;
        // reset all local used data
        resetInstructions();
        // create new record vector
        rfpRecords = new Vector<RecordLocRfp>();
        //reset index record for first sequence
        m_data_record_sequence_counter = 0;
        
        // Here the protocol is opened without append, discarding any earlier protocol content.
        try
        {
          //writeInstrProtFile close PrintWriter
          if  (writeInstrProtFile != null){
              writeInstrProtFile.close ();
          }
// set running instructions protocol stream
          m_outputstream = new FileOutputStream(m_instrProtFile, false);
          writeInstrProtFile            = new PrintWriter(new OutputStreamWriter(m_outputstream, "ISO-8859-1"));
          writeInstrProtFile.println(" ");
          writeInstrProtFile.println(text.getCurrentLang("store_headline", language) + ": ");
          writeInstrProtFile.println(" ");
               
        } catch (IOException ioe) { // catch Instruction Protocol File Problems
          System.err.println("exception 11:" + ioe.getMessage());
          writeInstrProtFile = null;
          return -1;
        }
    }

    
// mac transfer                             
    if (writeInstrProtFile != null){

        int field_no = 0;

        m_sequenceLine[field_no] = macAddr;
        // Aliasing lets validation and storage helpers such as CrossCheckMacIp write into the same
        // open protocol.
        writeReadPreDataProtFile = writeInstrProtFile;
        // Only field 0, the MAC, is validated; an empty message means it passed, any text is
        // logged with the record number and field 1.
        String errMsg = parseSequenceField(field_no, m_sequenceLine[0]);
        if (errMsg.length() == 0){
            
            addRecord();

            if (writeInstrProtFile != null){
                writeInstrProtFile.close ();
                writeInstrProtFile = null;
            }



            // Example: if the counter stands at 3 after addRecord, 2 is returned.
            return m_data_record_sequence_counter - 1;
        } else {
            writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + ": " + text.getCurrentLang("parse_fields", language) + " " +
                                                  String.valueOf(field_no + 1) + " : " + errMsg);
            if (writeInstrProtFile != null){
                writeInstrProtFile.close ();
                writeInstrProtFile = null;
            }
            return -1;
        }

    }  else {
         return -1;
    }
  
    
    }
    

    /**
     * Drops the vector entirely rather than leaving it empty, so the next createMac sees null and
     * starts a fresh list and protocol. Always returns true.
     */
    public boolean deleteAllRecords() {

            if (rfpRecords != null){
                rfpRecords.removeAllElements();
                rfpRecords = null;
            }

        return true;
   }

   




    /**
     * Returns the full protocol file path, not the directory given to the constructor.
     */
    public final String getProtFilePath ()  {
    
        return m_instrProtFile;
    }


    public final String getTemplateFilePath ()  {
        
        return m_instrTemplateFile;
    
    }



    /**
     * Runs a full import in overwrite mode: parse the input into the result file, then rebuild the
     * record vector from it. Storage is skipped when parsing fails, and false is returned if
     * either stage fails.
     */
    public final boolean proceedConfigOverwrite()   {

        boolean action_ok = false, preStorage_ok = true;
    
    
    // read file and store instructions in preStorage array
        preStorage_ok = readPreDataConfigFile();
    // instruction file read, parse and pre-store data sequences
        if (preStorage_ok) {
          // store preStorage array in Datenbasis
            action_ok = storePreData();
        } else {
            // Guards against a writer left open; readPreDataConfigFile normally closes and nulls
            // it itself.
            if (writeInstrProtFile != null)
	        writeInstrProtFile.close (); 
        }                
        return action_ok;
    }


    /**
     * Empty arguments keep the stored paths, so only the non-empty ones are replaced.
     */
    public final boolean proceedConfigOverwrite(String preDataFile, String instrProtFile) {

        if (preDataFile.length() > 0)
            m_preDataFile = preDataFile;                

        if (instrProtFile.length() > 0) 
            m_instrProtFile = instrProtFile;            

        return proceedConfigOverwrite();
    
        
    }



    /**
     * Sets change mode before parsing, so instNextDataSequence skips validation of empty fields
     * and the stored records are changed rather than replaced.
     */
    public final boolean proceedConfigUpdate() {

        
        boolean action_ok = false, preStorage_ok = true;
        
        m_data_treatment_modus = MODUS_CHANGE;
    

      // read file and store instructions in preStorage array
        preStorage_ok = readPreDataConfigFile();
      // instruction file read, parse and pre-store data sequences
        if (preStorage_ok) {
          // store preStorage array in Datenbasis
            action_ok = storePreData(MODUS_CHANGE);
        } else {
            if (writeInstrProtFile != null)
	        writeInstrProtFile.close (); 
        }                
        return action_ok;
    }



    public final boolean proceedConfigUpdate(String preDataFile, String instrProtFile)  {
        
        if (preDataFile.length() > 0)
            m_preDataFile = preDataFile;                
        if (instrProtFile.length() > 0) 
            m_instrProtFile = instrProtFile;            

        return proceedConfigUpdate();
    }




    public final boolean readPreDataConfigFile (String preDataFile) {
        
        m_preDataFile = preDataFile;
        return readPreDataConfigFile();
    }


    /**
     * Parses m_preDataFile in two passes and writes valid data lines to the result file. Pass one
     * hands lines to searchInstructions until the data_sequence tag ends it; pass two runs only if
     * parseInstructions accepts the instructions. Every stream is closed before returning. Returns
     * true only when a data section was reached and m_error_no stayed 0.
     */
    public final boolean readPreDataConfigFile () {
        //private Method starts instruction file search
        boolean reading = true, preStorage_ok = false;
    
        m_error_no = 0;
        m_data_record_sequence_counter =  0;
        m_data_sequence_found = false;
      // reset all instruction variables   
        resetInstructions();

        try {

          // open instruction file
            readPreDataFile     = new BufferedReader(new FileReader (m_preDataFile));
            // open instruction protocol stream
            m_outputstream = new FileOutputStream(m_instrProtFile, false);
            // Opened without append, so each parse starts a new protocol; the result file writer
            // below uses the platform default encoding.
            writeInstrProtFile            = new PrintWriter(new OutputStreamWriter(m_outputstream, "ISO-8859-1"));

            // open parse instruction result stream
            writeInstrResultFile = new PrintWriter(new FileWriter(m_instrResultFile));
            m_read_lines = 0; 
            m_error_lines = 0;    
            String readLine;
         // first while look for instructions
            while (reading && ((readLine = readPreDataFile.readLine()) != null)) {
                reading = searchInstructions(readLine);
                m_read_lines++;
              // at most three lines per instruction field in instruction search stage
                if (m_read_lines > m_max_instruction_fields*3) {
                    reading = false;
                    m_error_lines = 1;
                    writeInstrProtFile.println(text.getCurrentLang("sequence_not_found1", language) + String.valueOf(m_max_instruction_fields*3) + 
                                                   text.getCurrentLang("sequence_not_found2", language) + "  " + m_idDataSeq); 
                    writeInstrProtFile.println(" ");    
                    writeInstrProtFile.println  (text.getCurrentLang("sequence_check_file", language));        
                    m_error_no          = 1;
                }
            }
      // lines read in instruction search stage
            int searchLines = m_read_lines;

        
            // A limit error skips the data pass; the counters restart so the thresholds below
            // measure data lines only.
            if ((m_error_lines == 0) && parseInstructions()) {
                reading = true;
                preStorage_ok = true;
                m_read_lines = 0;
                m_error_lines = 0;
            // continue reading and look for all instruction-data sequences

                writeInstrProtFile.println(" "); 
                writeInstrProtFile.println(text.getCurrentLang("parse_section", language) + ": " + m_idDataSeq);
                writeInstrProtFile.println(" "); 
                while (reading && ((readLine = readPreDataFile.readLine()) != null)) {

                    reading = instrToDataSequences(readLine);
                    m_read_lines++;

                    // Once the data section is reached the flag stays true, so this limit applies
                    // only before it; searchLines carries on from the pass-one count.
                    if (!m_data_sequence_found){
                        // only if no sequence succesfull parsed
                        // at most three lines per instruction field in data search stage
                        searchLines++;
                        if (searchLines > m_max_instruction_fields*3) {

                            reading = false;
                            m_error_lines = 1;
                            writeInstrProtFile.println(text.getCurrentLang("sequence_not_found1", language) + String.valueOf(m_max_instruction_fields*3) + 
                                                       text.getCurrentLang("sequence_not_found2", language) + "  " + m_idDataSeq); 
                            writeInstrProtFile.println(" ");    
                            writeInstrProtFile.println(text.getCurrentLang("sequence_check_file", language));        
                            m_error_no          = 1;
                        }
                    }

                    // Abort when, after more than 20 lines, error lines exceed two thirds of the
                    // records counted so far, using integer division: with 9 records the threshold
                    // is 6, so a seventh error line stops reading.
                    if ((m_error_no == 0) && 
                     // more than 20 lines read and
                     // error lines exceed two thirds of the record counter -> give error message
                       (m_read_lines > 20) && ((m_error_lines > (m_data_record_sequence_counter*2)/3))) { 
                        reading = false;
           
                        writeInstrProtFile.println(text.getCurrentLang("sequence_corrupt_lines1", language) + String.valueOf(m_error_lines ) + 
                                             text.getCurrentLang("sequence_corrupt_lines2", language) + String.valueOf(m_read_lines ) +
                                             text.getCurrentLang("sequence_corrupt_lines3", language)); 
                        writeInstrProtFile.println(" ");    
                        writeInstrProtFile.println(text.getCurrentLang("sequence_check_file", language));        
                        m_error_no          = 1;
                    }
                }
            }
       
        } catch (IOException ioe) { // catch Instruction(s) Files Problems
          // Closes the raw stream as well as the reader; the PrintWriter wrapping the stream is
          // only dropped.
          System.err.println("exception 1:" + ioe.getMessage());
          try {
              if (readPreDataFile != null) readPreDataFile.close();
              if (m_outputstream != null) m_outputstream.close();
          } catch (IOException e) { }
          if (writeInstrResultFile != null) writeInstrResultFile.close();
          readPreDataFile             = null;
          writeInstrProtFile          = null;
          writeInstrResultFile        = null;
          return false;
        }



        // Reaching end of file without any data section is an error even when every earlier check
        // passed.
        if ((m_error_no == 0) && !m_data_sequence_found) {
            m_error_lines = 1;
            writeInstrProtFile.println(text.getCurrentLang("sequence_not_found1", language) + String.valueOf(m_max_instruction_fields*3) + 
                                                       text.getCurrentLang("sequence_not_found2", language) + "  " + m_idDataSeq); 
            writeInstrProtFile.println(" ");    
            writeInstrProtFile.println(text.getCurrentLang("sequence_check_file", language));        
            m_error_no          = 1;
            preStorage_ok       = false;
        }
                       

        try {

            if (readPreDataFile != null) {
	        readPreDataFile.close (); 
	        readPreDataFile = null;
            }
            
            if (writeInstrProtFile != null) {
	        writeInstrProtFile.close ();
	        writeInstrProtFile = null;
            }
               
            if (writeInstrResultFile != null) {
                writeInstrResultFile.close ();
                writeInstrResultFile = null;
            }
               
        } catch (IOException ioe) { // catch Instruction(s) Files Problems
          System.err.println("exception 2:" + ioe.getMessage());
          readPreDataFile             = null;
          writeInstrProtFile          = null;
          writeInstrResultFile        = null;
          return false;
        }

        // A rejected data line sets m_error_no without stopping the loop, so a single bad line
        // still makes the whole read fail here.
        if (m_error_no > 0)     
            preStorage_ok = false;  

        return preStorage_ok;
      
   
    }




    /**
     * Always starts from a new empty vector and forces overwrite mode before reading the result
     * file back.
     */
    public final boolean storePreData() {

        if (rfpRecords != null){
            rfpRecords.removeAllElements();
            rfpRecords = null;
        } 

        // create new record vector
        rfpRecords = new Vector<RecordLocRfp>();

        m_data_treatment_modus = MODUS_OVERWRITE;

        return maintainDataSequences();
    }



    /**
     * MODUS_OVERWRITE has no break, so after renewing the vector it continues into the
     * MODUS_CHANGE branch and shares its storage call; any other value returns false without
     * touching records.
     */
    public final boolean storePreData(int modus) {


        boolean action_ok = false;
        switch (modus) {
            case MODUS_OVERWRITE:
            if (rfpRecords != null){
                rfpRecords.removeAllElements();
                rfpRecords = null;
            } 
        // create new record vector
            rfpRecords = new Vector<RecordLocRfp>();


            case MODUS_CHANGE:
            m_data_treatment_modus = modus;
            action_ok = maintainDataSequences();
            break;

            default:
            break;
        }

        return action_ok;
    }

    
    


    /**
     * An empty name keeps the current template path.
     */
    public final boolean getTemplateOfRecords(String _instrTemplateFile)   {

	        if (_instrTemplateFile.length() > 0)
                  m_instrTemplateFile = _instrTemplateFile;	  
	        return getTemplateOfRecords();
	}



    /**
     * Writes a template: the commented header, the data_sequence tag, then one line per stored
     * record with each field followed by a semicolon. Example: fields a, 1 and x with three fields
     * give a;1;x;. With no vector only the header and tag are written; false is returned only on
     * an IOException.
     */
    public final boolean getTemplateOfRecords()  {


        String[] record;
        int count;
        String instrLine = "";

        int i=0;
        String[]  sequence;

        sequence = new String[m_max_sequence_fields];

        try {
          //open file
            writeInstrTemplateFile = new PrintWriter(new FileWriter(m_instrTemplateFile));
            printUserInfoHeader(writeInstrTemplateFile);
            writeInstrTemplateFile.println(m_idDataSeq);
            if (rfpRecords != null) {
                count = 0;
                while (i < rfpRecords.size()){

                    record = getRecord(i);

                    for (int k = 0; k < (m_max_sequence_fields); k++) {
                        sequence[k] = record[k];
                    }
                    i++;
            
                    instrLine = "";
                    for (count = 0; count < m_max_sequence_fields; count++) {
                        instrLine = instrLine + sequence[count] + ";";
                    }
                    writeInstrTemplateFile.println(instrLine);
                }


            }
            if (writeInstrTemplateFile != null) {

                writeInstrTemplateFile.close ();
            }
        } catch (IOException ioe) { // catch Instruction Protocol File Problems
            System.err.println("exception 5:" + ioe.getMessage());
            return false;
        } 
    
        return true;

    }




    /**
     * Feeds every line of the result file to dataSequencePreStorage, then closes and deletes that
     * file and closes the protocol. Clears m_only_mac_list so a later createMac starts over.
     * Returns false if an IOException occurred or m_error_no is set, including errors recorded by
     * storage hooks.
     */
    protected final boolean maintainDataSequences()   {

        boolean reading = true;

        // reset record counter
        m_data_record_sequence_counter = 0;
        m_only_mac_list = false;

        try {

            readInstrResultFile = new BufferedReader(new FileReader(m_instrResultFile));




            // open status protocol stream
            if (writeInstrProtFile == null) {
            // set running instructions protocol stream
              m_outputstream = new FileOutputStream(m_instrProtFile, true);
              writeInstrProtFile            = new PrintWriter(new OutputStreamWriter(m_outputstream, "ISO-8859-1"));
            };
            // Aliasing lets storage hooks report into the open protocol while lines are stored.
            writeReadPreDataProtFile = writeInstrProtFile;
            writeInstrProtFile.println(" ");
            writeInstrProtFile.println(text.getCurrentLang("store_headline", language) + ": ");
            writeInstrProtFile.println(" ");

            String readLine;
            while (reading && ((readLine = readInstrResultFile.readLine()) != null))
                reading = dataSequencePreStorage(readLine);

            writeInstrProtFile.println(" ");
            writeInstrProtFile.println(text.getCurrentLang("configuration_headline", language) + ": ");
            writeInstrProtFile.println(" ");
                    
        } catch (IOException ioe) { // catch Instruction(s) Files Problems
            System.err.println("exception 3:" + ioe.getMessage());
            m_error_no          = 1;
        } 
            
        try {
              
            // The result file is deleted only when it was opened, so a failed open leaves any
            // existing file in place.
            if (readInstrResultFile != null) {
                readInstrResultFile.close (); 
                readInstrResultFile = null;
                DeleteFile(m_instrResultFile);
            }
                  
            // Closing through the alias closes the protocol writer too; the null is then copied
            // back so both references end cleared.
            if (writeReadPreDataProtFile != null) {
                writeReadPreDataProtFile.close ();
                writeReadPreDataProtFile = null;
                writeInstrProtFile = writeReadPreDataProtFile;
            }
         
         
        } catch (IOException ioe) { // catch Instruction(s) Files Problems
           System.err.println("exception 4:" + ioe.getMessage());
           m_error_no          = 1;
        }
            
        if (m_error_no > 0)     
            return false;
        else
            return true;
           
    }




    /**
     * Treats a line as a comment when '#' appears within its first four characters: "   # note"
     * has it at index 3 and counts, "    # note" has it at index 4 and does not, and an empty line
     * does not.
     */
    protected final boolean isCommentLine(String readLine) {
        //private boolean if line is commented
        boolean allReadyTest = false;

        //test if comment sign is one of the first four characters
        for (int i = 0; (!allReadyTest) && (readLine.length() > i )&& (i <= 3); i++) {
            if (readLine.charAt(i) == '#')
                allReadyTest = true;
        }
        return allReadyTest;
    }



    /**
     * Comment lines are skipped; any other line goes to getNextInstruction, whose false result
     * ends pass one.
     */
    protected final boolean searchInstructions(String readLine)   {
        //private Method search all instructions
        boolean reading = false;

        if (isCommentLine(readLine))
            reading = true;
        else {
          //get instruction lines from instruction file
            if (getNextInstruction(readLine))
                reading = true;
            else
                reading = false;
        }
        return reading;
    }




   /**
    * Handles one pass-two line. While no tag has been recorded, the line is taken as the start of
    * the data section without being parsed and bumps the record counter; when pass one stopped at
    * the tag this branch is skipped. Afterwards comments are skipped and each other line is parsed
    * by instNextDataSequence.
    */
   protected final boolean instrToDataSequences(String readLine)  {
      //private Method starts search of instruction-data sequences

      boolean reading = false;

      if (!m_data_sequence_found) {
          if (!isCommentLine(readLine) && isSequenceTag(readLine))
              m_data_sequence_found = true;
          m_data_sequence_found = true;
          // count first sequence
          m_data_record_sequence_counter++;
          reading = true;
      } else if (isCommentLine(readLine))
          reading = true;
      //sequence tag is not a comment line ...
      else if (instNextDataSequence(readLine)){
          reading = true;
      } else
          reading = false;

      return reading;
   }




    /**
     * Comment lines in the result file are skipped; every other line is stored by
     * preStoragNextSequence, which always returns true, so reading runs to end of file.
     */
    protected final boolean dataSequencePreStorage(String readLine) {
        //private goes through all records and parses the data

        boolean reading = false;

        if (isCommentLine(readLine))
            reading = true;
        else {
          //get instruction lines from instruction file
            if (preStoragNextSequence(readLine))
                reading = true;
            else
                reading = false;
        }
        return reading;
    }




    /**
     * Empty lines are accepted and ignored, and a line starting with the tag ends the search.
     * Otherwise each instruction index from RfpLocInstrFields.ACTIVE_FLAG upward is tried, and the
     * first identifier RfpLocInstrElem.isInstr matches stores its value through setInstrValue;
     * lines that match nothing are ignored but still count toward the read limit.
     */
    protected final boolean getNextInstruction(String readLine)  {
        //private goes through instruction file and gets instruction 
        boolean reading = true;
        String resultInstr = "";                                              
        int idx = RfpLocInstrFields.ACTIVE_FLAG;

        if (readLine.length() == 0)
            return reading;
      // stop search with sequence tag
        if (isSequenceTag(readLine)) {
            reading = false;
            m_data_sequence_found = true;
        }

        while (reading && resultInstr.length() == 0 && idx < m_max_instruction_fields) { 
            resultInstr = RfpLocInstrElem.isInstr(readLine,getInstrIdentifier(idx));
            if (resultInstr.length() > 0)
                setInstrValue(idx, resultInstr);                                            
            else 
                idx++;  
        }
        return reading;
    }




   /**
    * Logs each instruction's parse info and checks every instruction even after one fails, so the
    * protocol lists all problems; returns false if any instrOk call failed.
    */
   protected final boolean parseInstructions() {
    //private Method parse complete instruction file, call from instructions class instruction elements
        String tempInstrInfo = "";
        boolean iOk = true, action_ok = true;

        writeInstrProtFile.println(" ");
        writeInstrProtFile.println(text.getCurrentLang("parse_instr", language) + ": ");
        writeInstrProtFile.println(" ");

        for (int i = RfpLocInstrFields.ACTIVE_FLAG; i < m_max_instruction_fields; i++) {


                tempInstrInfo = instrGetParseInfo(i);
                if (tempInstrInfo.length() > 0) {
                    writeInstrProtFile.println(tempInstrInfo);
                }
                iOk = instrOk(i);
                if (!iOk)
                    action_ok = false;
            }

        if (action_ok) {
            writeInstrProtFile.println(" ");
            writeInstrProtFile.println(" :" + text.getCurrentLang("parse_result", language) + " " + 
                                                       text.getCurrentLang("instr_ok", language) + ": ");
        } else {
            writeInstrProtFile.println(" ");
            writeInstrProtFile.println(" :" + text.getCurrentLang("parse_result", language) + " " + 
                                                       text.getCurrentLang("instr_not_ok", language) + ": ");                                         
        }                                     
        return action_ok;
    }   




    /**
     * Splits one data line on semicolons into m_sequenceLine, capping each field at
     * instrGetValueLen characters, fills empty fields from instructions, validates them, and
     * writes the line to the result file when all fields pass. Always returns true, so a bad line
     * never stops reading; faults go to the error counters instead.
     */
    protected final boolean instNextDataSequence(String readLine)  {
        //private Method parses one data sequence line and writes it to the result file
        String tempSequenceLine = "";
        char c;
        int idx = RecordLocRfp.MAC_ADDR;
        // Starts at -1 because the increment at each field start also steps over the preceding
        // semicolon, landing on index 0 for the first field.
        int countString = -1;
        int countLen = 0;
        boolean action_ok = true;
        boolean onlyWhiteCommas = true;

     //----------------------------------------------------------------------------
        do {
            m_sequenceLine[idx] = new String("");

            countString++;
            countLen = 0;
            switch (getFieldType(idx)) {
                        
                // List fields drop only blanks before the first kept character; other fields drop
                // every blank. Example with a cap of 20: " a b" gives "a b" for a list field and
                // "ab" otherwise.
                case RfpLocInstrElem.IS_LIST:
                    // leading blanks skipped, inner blanks kept

                    while (countString < readLine.length() && 
                        (c = readLine.charAt(countString)) != ';'  &&
                        (countLen < instrGetValueLen(idx))){

                        if (!((readLine.charAt(countString) == ' ') && countLen==0)) {
                            m_sequenceLine[idx] = m_sequenceLine[idx].concat(String.valueOf(readLine.charAt(countString++)));
                            onlyWhiteCommas = false; 
                            countLen++;
                        } else {
                            countString++;
                        }
                    }
                    break;
         // must not include ;
                default:
                    while (countString < readLine.length() && 
                        (c = readLine.charAt(countString)) != ';'  &&
                        (countLen < instrGetValueLen(idx))){
                        if (c != ' ') {
                            m_sequenceLine[idx] = m_sequenceLine[idx].concat(String.valueOf(readLine.charAt(countString++)));
                            onlyWhiteCommas = false;
                            countLen++;
                        } else {
                            countString++;                  
                        }
                    }
                    break;
            }
        
            // When the cap is reached before a semicolon, the rest of the field is skipped up to
            // the next semicolon and reported. Example with a cap of 3: "abcd;" keeps "abc", skips
            // d and marks the line faulty.
            int tempCountString = countString;   
         // too much data found at [idx] 
            if ((countLen >= instrGetValueLen(idx)) && 
                (countString < readLine.length()) && 
                ((c = readLine.charAt(countString)) != ';')) {
                while ((countString < readLine.length()) && 
                      ((c = readLine.charAt(countString)) != ';')){
                    countString++;
                }

                if (tempCountString < countString) {

                    writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + ": "
                                            + text.getCurrentLang("parse_fields", language) + " " + String.valueOf(idx+1) + " : " 
                                            + text.getCurrentLang("instr_too_long", language));
                    action_ok = false;
                }
            }
            idx++;
        
        } while(idx < m_max_sequence_fields);
 // empty lines
        if (onlyWhiteCommas == true){
            // A line with no kept character in any field, such as a blank line or ";;;", counts as
            // an error line but is neither written nor numbered.
            m_error_lines++;
            return true;
        } else {

      // instruction additionnal data and transfer 
            proceedReviewOfMandatorySettings(m_sequenceLine);

      // check field for mandatory, instruction filled and passes check;
      // mac is NOT allowed to be calculated by instructions
      // transfer error messages
     
            String errMsg = "";
            // Only fields from RecordLocRfp.ACTIVE_FLAG on are filled from instructions when
            // empty; validation then runs on every field.
            int field_no = RecordLocRfp.MAC_ADDR;
            do {
        // check mandatory or not (return "")
                if ((m_sequenceLine[field_no].length() <= 0) && (field_no >= RecordLocRfp.ACTIVE_FLAG)) {

                        m_sequenceLine[field_no] = instrEvalValue(field_no);
                }
                  
          // empty fields are not checked in change mode
                if ((m_sequenceLine[field_no].length() <= 0) &&
                    (m_data_treatment_modus == MODUS_CHANGE) ){
                    errMsg = "";
                } else {
                    errMsg = parseSequenceField(field_no, m_sequenceLine[field_no]);
                }
                if (errMsg.length() > 0) {
                    writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + ": "
                                            + text.getCurrentLang("parse_fields", language) + " " + String.valueOf(field_no + 1) + " : " + errMsg);
                            action_ok = false;
                }
                field_no++;
            } while (field_no < m_max_sequence_fields);

            // The result file gets the bare fields, each followed by a semicolon; the protocol
            // gets the same text prefixed by the record number.
            if (action_ok == true) {
                tempSequenceLine = "";
                for (int i = 0; i < m_max_sequence_fields ; i++) {
                    tempSequenceLine = tempSequenceLine + m_sequenceLine[i] + ";";
                }
                writeInstrResultFile.println(tempSequenceLine);
                tempSequenceLine = ": " + String.valueOf(m_data_record_sequence_counter) + 
                           " : ";
                for (int i = 0; i < m_max_sequence_fields ; i++) {
                    tempSequenceLine = tempSequenceLine + m_sequenceLine[i] + ";";
                }
                writeInstrProtFile.println(tempSequenceLine);
            } else {
                // A failed line also sets m_error_no, which makes readPreDataConfigFile return
                // false at the end even though reading continues.
                writeInstrProtFile.println(": " + String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + ": "
                                         + text.getCurrentLang("parse_line", language));
                m_error_lines++;
                m_error_no          = 1;
            }
            // Counted for good and failed lines alike, so protocol numbers follow the order of
            // non-empty data lines.
            m_data_record_sequence_counter++;
            return true;
        }
    }




    /**
     * Rebuilds m_sequenceLine from one result-file line, copying each semicolon-delimited field
     * verbatim except that commas in IS_LIST and IS_IPADDR_LIST fields become blanks. Missing
     * trailing fields stay empty. The fields then go to changeRecord in change mode and to
     * addRecord otherwise.
     */
    protected final boolean preStoragNextSequence(String readLine)        {
        //private goes through one record and parses the data
        int countString = -1;
        char c;

        int field_no = RecordLocRfp.MAC_ADDR;
        do {
            m_sequenceLine[field_no] = new String("");
              countString++;
            
              // commas in these field types become blanks
              boolean replace = getFieldType(field_no) == RfpLocInstrElem.IS_LIST ||
                                getFieldType(field_no) == RfpLocInstrElem.IS_IPADDR_LIST;

              // Stops at the next semicolon or the line end; the increment at the next field start
              // then steps over that semicolon.
              while ((countString < readLine.length()) && (readLine.charAt(countString) != ';')){
                  c = readLine.charAt(countString);

                  if (replace && c == ',')
                      m_sequenceLine[field_no] = m_sequenceLine[field_no].concat(" ");
                  else
                      m_sequenceLine[field_no] = m_sequenceLine[field_no].concat(String.valueOf(readLine.charAt(countString)));      
                  countString++;
              }

            field_no++;
        } while (field_no < m_max_sequence_fields);
        
        if (m_data_treatment_modus == MODUS_CHANGE)
            changeRecord();
        else
            addRecord();

        return true;
    }




    /**
     * Hook called before each file parse and each new MAC list; the base does nothing.
     */
    protected void resetInstructions () {
        return;
    }
  
  
    /**
     * Case-sensitive prefix test, so leading blanks prevent a match while "data_sequence_x" still
     * matches.
     */
    protected final boolean isSequenceTag(String readLine) {

        return readLine.startsWith(m_idDataSeq);

    }                




    /**
     * Walks stored records from index 0 through getField until one has an empty MAC, and fails at
     * the first record whose MAC equals the new one or whose non-empty IP equals the new IP. A
     * match logs the value through writeReadPreDataProtFile and sets m_error_no. With the base
     * getField the first record reads empty and the check passes at once.
     */
    final boolean CrossCheckMacIp(String[] newRecord)   {
    //private check if a record with the same macaddr or ipaddr exists
        boolean action_ok = true;
        String tempPreData = "";        
        boolean stopCheck = false;
        String protHeadLine = "";
        int counter = 0;
    

        do {
            tempPreData = getField(counter, MAC_ADDR);
            String ip = getField(counter, IP_ADDR);


                if (tempPreData.length() > 0) {
            // check i-eth-mac
                    if (tempPreData.equals(newRecord[RecordLocRfp.MAC_ADDR])){
                        protHeadLine = String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + " : " + text.getCurrentLang("records_mac_existing", language) + ": " + tempPreData; 
                        writeReadPreDataProtFile.println(protHeadLine);
                        action_ok = false;
                        stopCheck = true;
                        m_error_no          = 1;
                    } else if ((ip.length() > 0) && (ip.equals(newRecord[RecordLocRfp.IP_ADDR]) )) {
                        protHeadLine = String.valueOf(m_data_record_sequence_counter) + " : " + text.getCurrentLang("records_error", language) + " : " + text.getCurrentLang("records_ip_existing", language) + ": " + ip; 
                        writeReadPreDataProtFile.println(protHeadLine);
                        action_ok = false;
                        stopCheck = true;
                        m_error_no          = 1;
                    }
                
                } else {
                    stopCheck = true;
                }
                counter++;
            } while (!stopCheck);

            return action_ok;
    
    }






    /**
     * Storage hooks called for each pre-stored line and each createMac; the base versions store
     * nothing and report success.
     */
    protected boolean addRecord()   {
        // add valid record from sequenceLine
        return true;
    }
  
    protected boolean changeRecord() {

        return true;
    }
  
    /**
     * Returns false when the file does not exist, otherwise the result of File.delete.
     */
    protected final boolean DeleteFile(String fileName)   {
        File macFile = new File(fileName);
        if (!macFile.exists())
            return false;
        else
            return macFile.delete();
    }





    /**
     * Writes the commented template header: one line per non-empty instruction identifier for the
     * user to complete, then the numbered field list. Every text line starts with '#', so
     * isCommentLine skips them when the template is read back.
     */
    public void printUserInfoHeader(PrintWriter editLine) {

        int curInstr = 0;
        editLine.println("# ----------------------------------------------------- #");
        editLine.println("# instruction section                                   #");
        editLine.println("# ----------------------------------------------------- #");
        editLine.println(" ");
        while (curInstr < m_max_instruction_fields) {
            String instrIdentifier = getInstrIdentifier(curInstr);
            if (instrIdentifier.length() > 0) 
              editLine.println("# " + instrIdentifier + " = ");
            curInstr++;
        }

        editLine.println(" ");        
        editLine.println("# ----------------------------------------------------- #");
        editLine.println("# data sequence                                         #");
        editLine.println("# ----------------------------------------------------- #");
        editLine.println("#  1. MAC_ADDR           ! no instruction supported !");
        editLine.println("#  2. ACTIVE_FLAG");
        editLine.println("#  3. RFPADDR            ! no instruction supported !");
        editLine.println("#  4. NET_MASK");
        editLine.println("#  5. TFTP_SERVER");
        editLine.println("#  6. TFTP_FILE");
        editLine.println("#  7. OMM1");
        editLine.println("#  8. OMM2");
        editLine.println("#  9. GATEWAY");
        editLine.println("# 10. DNS_SERVER");
        editLine.println("# 11. DNS_DOMAIN");
        editLine.println("# 12. SYSLOG_ADDR");
        editLine.println("# 13. SYSLOG_PORT");
        editLine.println("# 14. USE_VLAN");
        editLine.println("# 15. BROADCAST_ADDR");
        editLine.println("# 16. VLAN_ID");
        editLine.println("# 17. CONFIG_FILE_SERVER");
        editLine.println("# 18. USE_802_1X");
        
        editLine.println(" ");
    }



    /**
     * Text logged for an instruction during parseInstructions; an empty string logs nothing. The
     * base returns null.
     */
    public String instrGetParseInfo (int instrIdentifierIdx) 
    {
        return null;
    }

    /**
     * Base accepts every instruction, so parseInstructions succeeds unless an override rejects
     * one.
     */
    public boolean instrOk(int instrIdentifierIdx) {
        return true;
    }

    
    /**
     * Instruction value store and identifier lookup: getNextInstruction matches lines against
     * getInstrIdentifier and stores hits through setInstrValue. The base versions keep nothing and
     * return null.
     */
    public String getInstrValue(int instrIdentifierIdx) {
        return null;
    }
    
    public void setInstrValue(int instrIdentifierIdx, String instrValue)  {
        
    }  
    
    public String getInstrIdentifier (int instrIdentifierIdx) {
        return null;
    }
  
    /**
     * Maximum number of characters instNextDataSequence keeps for a field before skipping the rest
     * and reporting it as too long.
     */
    public int instrGetValueLen (int instrIdentifierIdx) {
       
        return 0; 
    }

    /**
     * Value used to fill an empty field during data parsing.
     */
    public String instrEvalValue (int instrIdentifierIdx) {
       
        return null; 
    } 

    /**
     * Validates one field and returns an error text, empty when the value is accepted; createMac
     * and instNextDataSequence log any non-empty result.
     */
    public String parseSequenceField(int sequenceLineIdx, String sequenceValue) {
        return null;         
    }
    
    /**
     * Field type that selects the blank and comma handling in both parsers;
     * RfpLocInstrElem.IS_LIST and IS_IPADDR_LIST are the types checked.
     */
    public int getFieldType(int sequenceLineIdx) {
        return 0;
    }
  
  
    /**
     * Called with the raw fields of each non-empty data line before empty fields are filled and
     * validated; it receives m_sequenceLine itself, so changes made here are what gets checked.
     */
    public void proceedReviewOfMandatorySettings(String[] sequenceLine) {
        return;
    }

  }
