package com.ralvinix.omcfg;

import com.ralvinix.omcfg.util.UtilFileHandling;
import com.ralvinix.omcfg.util.UtilProdInfo;
import com.ralvinix.util.UtilSpy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class GuiSpyFile implements UtilSpy.SpyOutputInterface
{
  private static final int SPY_TRACE_FILE_MAX_CNT_TOTAL = 30; // Older files will be deleted
  private static final int SPY_TRACE_DELETE_FILES_OLDER_THAN_X_DAYS = 6;
  
  /**
   * The part number is three digits, so the parts run from 000 to 999.
   */
  private static final int SPY_TRACE_FILE_MAX_PART_CNT = 1000; // 000 .. 999

  private static final long SPY_TRACE_FILE_MAX_SIZE = 1024 * 1024 * 1024; // 1 GB
  
  /**
   * The file, writer and line counter are static, so every instance shares one trace file.
   */
  private static File spyTraceFile = null;
  private static File spyTraceFileDirectory = null;
  private static Writer spyTraceFileWriter = null;
  private static int spyFileLineIndex = 0;
  
  private static boolean showMaxPartCntError = true;
  
  class SpyFilter implements FilenameFilter
  {
    @Override
    public boolean accept(File directory, String filename)
    {
      // The filter uses contains, not startsWith, so the prefix may appear anywhere in the name.
      return filename.contains(GuiCommon.FileNameSpyTrace.substring(0, 9)); // Only "spy_trace*"
    }
  }
  
  public GuiSpyFile()
  {
    initialize();
  }
  
  private void initialize()
  {
    Calendar calendar = Calendar.getInstance();

    // Date part of today's trace file names
    String spyTraceDateFormat = String.format("%4d_%02d_%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    // Trace file name of today
    String filename = String.format(GuiCommon.FileNameSpyTrace, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    
    String filenameNewerFile = null;
    boolean initializeSuccessful = true;
    
    spyTraceFileDirectory = new File(UtilFileHandling.getWorkingDirectory());
    if (UtilProdInfo.isPrivateProduction())
      System.out.println("Using working directory '" + spyTraceFileDirectory.getPath() + "'"); //$NON-NLS-1$
    
    // Remove old files
    File delList[] = spyTraceFileDirectory.listFiles();
    for (int i = 0; i < delList.length; i++)
    {
      String delFilename = delList[i].getName(); // Filename
      String delPathname = delList[i].getPath(); // Path with filename

      // Spy and exception files from an earlier run are removed at every start.
      if ((delFilename.equals(GuiCommon.FileNameSpy)) ||
          (delFilename.equals(GuiCommon.FileNameException)))
      {
        if (delList[i].delete())
        {
          if (UtilProdInfo.isPrivateProduction())
            System.out.println("File '" + delPathname + "' removed"); //$NON-NLS-1$
        }
        else
            System.out.println("Error: Removing file '" + delPathname + "' failed"); //$NON-NLS-1$
      }
    }

    // Is there a newer SPY trace file than the one determined above?
    File traceFilesList[] = spyTraceFileDirectory.listFiles(new SpyFilter());
    Arrays.sort(traceFilesList);
    
    // The list is sorted, so the last of today's names that sorts above the base name wins. A
    // restart therefore continues in today's latest part file.
    for (int i = 0; i < traceFilesList.length; i++)
    {
      if (traceFilesList[i].getName().contains(spyTraceDateFormat)) // Only files of today
      {
        if (traceFilesList[i].getName().compareTo(filename) > 0)
        {
          filenameNewerFile = traceFilesList[i].getName();
          filename = filenameNewerFile; // Use newer file
          
          if (UtilProdInfo.isPrivateProduction())
            System.out.println("Newer file '" + traceFilesList[i].getPath() + "' found"); //$NON-NLS-1$
        }
      }
    }
      
    // Check free space. Files get up to SPY_TRACE_FILE_MAX_SIZE large
    spyTraceFile = new File(UtilFileHandling.getWorkingDirectory() + File.separator + filename);
    // The partition must have room for the file to grow to the full 1 GB. For example, a 200 MB
    // file needs more than 824 MB free. If it does not, the writer stays null, spyInfo writes
    // nothing, and System.err is not redirected.
    if ((spyTraceFileDirectory.getFreeSpace() > 0) && // spyTraceFileDirectory.getFreeSpace() returns 0 if it does not work
        (SPY_TRACE_FILE_MAX_SIZE - spyTraceFile.length() > spyTraceFileDirectory.getFreeSpace()))
    {
        System.out.println("Error: Opening file '" + spyTraceFile.getPath() + "' failed. Not enough free space on partition"); //$NON-NLS-1$ //$NON-NLS-2$
        spyTraceFileWriter = null;
        return;
    }
    
    // Open new file
    try
    {
      // Append to existing file
      spyTraceFileWriter = new BufferedWriter(new FileWriter(spyTraceFile, true));
      if (UtilProdInfo.isPrivateProduction())
        System.out.println("File '" + spyTraceFile.getPath() + "' opened"); //$NON-NLS-1$
    }
    catch (IOException e)
    {
      System.out.println("Error: Opening file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
      spyTraceFileWriter = null;
      return;
    }
    
    // Old files are pruned only after today's file is open, so the file being written is counted
    // among the ones kept.
    deleteFiles();
    
    // A file already at the maximum size rolls over to the next part before anything is written.
    if (spyTraceFile.length() >= SPY_TRACE_FILE_MAX_SIZE)
      initializeSuccessful = createNewPartFile(); // Try to create next file partition
    
    if (initializeSuccessful)
    {
      // Write header
      printHeader();
      redirectSystemErrorStream();
    }
  }

  private void redirectSystemErrorStream()
  {
    // Write information like runtime exceptions. Otherwise only shown in console, but not in "spy_trace_*.log" file  
    OutputStream outputStream = new OutputStream()
    {
      @Override
      public void write(int tmpInt) throws IOException
      {
        // Each byte becomes one char and is written to the trace file and to standard output.
        spyInfo(String.valueOf((char) tmpInt));
        System.out.print(String.valueOf((char) tmpInt));
      }
      
      @Override
      public void write(byte[] tmpByteArray, int offset, int length) throws IOException
      {
        spyInfo(new String(tmpByteArray, offset, length));
        System.out.print(new String(tmpByteArray, offset, length));
      }
      
      @Override
      public void write(byte[] tmpByteArray) throws IOException
      {
        write(tmpByteArray, 0, tmpByteArray.length);
      }
    };
    // Autoflush passes each println to the stream without waiting.
    PrintStream printStream = new PrintStream(outputStream, true);
    System.setErr(printStream);
  }

  @Override
  public synchronized void spyInfo(String message)
  {
    boolean writeToFile = true;
    
    // println can send its line separator as a separate write, and this check keeps it from
    // becoming an empty numbered line.
    if (message.equals("\n")) // Skip lone line breaks
      return;

    if (spyTraceFileWriter != null)
    {
      if (!message.endsWith("\n"))
        message += "\n";
    
      int messageLength = message.length();
      
      // Rolls over before a line, including its prefix, would push the file past the maximum size.
      if ((spyTraceFile.length()                // File size
          + messageLength                       // Line to write
          + 9                                   // Line number prefix
          ) > SPY_TRACE_FILE_MAX_SIZE)          // Maximum file size exceeded
      {
        // Continue in a new file part
        try
        {
          spyTraceFileWriter.flush(); // Needed to make sure current spyTraceFile.length() is correct
        }
        catch (IOException e)
        {
          System.out.println("Error: Flushing file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        writeToFile = createNewPartFile();
      }
    
      if (writeToFile)
      {
        try
        {
          // Line numbers restart at 0 after each header, so every file or part counts its lines
          // from 0.
          spyTraceFileWriter.write(String.format("[%7d] ", spyFileLineIndex++) + message);
        }
        catch (IOException e)
        {
          System.out.println("Error: Writing to file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        try
        {
          spyTraceFileWriter.flush(); // Make sure data is written to disk
        }
        catch (IOException e)
        {
          System.out.println("Error: Flushing file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
  }
  
  @Override
  public void spyError(String message)
  {
    spyInfo(message);
  }
  
  public String getFilePath()
  {
    if (spyTraceFile != null)
      return(spyTraceFile.getPath());
    else
      return(null);
  }
  
  /**
   * Every path that gets past the null check leaves the writer null, so spyInfo ignores later
   * messages.
   */
  public void close()
  {
    if (spyTraceFileWriter != null)
    {
      try
      {
        spyTraceFileWriter.flush();
      }
      catch (IOException e)
      {
        System.out.println("Error: Flushing file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        try
        {
          spyTraceFileWriter.close();
        }
        catch (IOException closeException)
        {
        }
        spyTraceFileWriter = null;
        return;
      }
      
      try
      {
        spyTraceFileWriter.close();
      }
      catch (IOException e)
      {
        System.out.println("Error: Closing file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        spyTraceFileWriter = null;
        return;
      }

      if (UtilProdInfo.isPrivateProduction())
        System.out.println("File '" + spyTraceFile.getPath() + "' closed"); //$NON-NLS-1$
      spyTraceFileWriter = null;
    }
  }
  
  private void printHeader()
  {
    if (spyTraceFileWriter != null)
    {
      spyFileLineIndex = 0;
      
      Calendar calendar = Calendar.getInstance();
      
      try
      {
        spyTraceFileWriter.write(String.format("\n" + //$NON-NLS-1$
            "------------------------------------------\n%s%s\n" + //$NON-NLS-1$
            "------------------------------------------\n\n", //$NON-NLS-1$
            GuiCommon.ApplicationNameShort + " trace started: ", //$NON-NLS-1$
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(calendar.getTime()))); //$NON-NLS-1$
      }
      catch (IOException e)
      {
        System.out.println("Error: Writing header to file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
      
      try
      {
        spyTraceFileWriter.flush(); // Make sure that data is written to disk
      }
      catch (IOException e)
      {
        System.out.println("Error: Flushing file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      if (UtilProdInfo.isPrivateProduction())
        System.out.println("Header in file '" + spyTraceFile.getPath() + "' written"); //$NON-NLS-1$
    }
  }

  /**
   * Returns true only when a new part was opened and its header written. After a failure, or once
   * the part limit is reached, the writer is null (close cleared it) and tracing stops.
   */
  private boolean createNewPartFile()
  {
    boolean breakCalled = false;
    
    // Close existing file
    if (spyTraceFileWriter != null)
    {
      close();
      
      // Get old number
      int currentPartNumber = Integer.parseInt(spyTraceFile.getName().substring(22, 25));

      // Raise current part number. 000 .. 999
      currentPartNumber++;
      
      // Part 999 incremented gives 1000, which is rejected.
      if (currentPartNumber < SPY_TRACE_FILE_MAX_PART_CNT) // Part number limited to 000..999
      {
        String partFilename = spyTraceFile.getName().substring(0, 22) + String.format("%03d", currentPartNumber) + ".log"; //$NON-NLS-1$
        spyTraceFile = new File(UtilFileHandling.getWorkingDirectory() + File.separator + partFilename);
    
        // Check free space
        if ((spyTraceFileDirectory.getFreeSpace() > 0) && // spyTraceFileDirectory.getFreeSpace() returns 0 if it does not work
            (SPY_TRACE_FILE_MAX_SIZE - spyTraceFile.length() > spyTraceFileDirectory.getFreeSpace()))
        {
          System.out.println("Error: Opening file '" + spyTraceFile.getPath() + "' failed. Not enough free space on partition"); //$NON-NLS-1$ //$NON-NLS-2$
          spyTraceFileWriter = null;
          return(breakCalled);
        }
        
        // Open new file
        try
        {
          // Append to existing file (if partition)
          spyTraceFileWriter = new BufferedWriter(new FileWriter(spyTraceFile, true));
          if (UtilProdInfo.isPrivateProduction())
            System.out.println("New part file '" + spyTraceFile.getPath() + "' opened"); //$NON-NLS-1$
        }
        catch (IOException e)
        {
          System.out.println("Error: Opening file '" + spyTraceFile.getPath() + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
          spyTraceFileWriter = null;
          return(breakCalled);
        }
        
        breakCalled = true;
        
        deleteFiles();
        // Write header only if breakCalled
        printHeader();
      }
      else if (showMaxPartCntError) // Show error only once
      {
        System.out.println("Error: Maximum part number 999 of trace files for today exceeded"); //$NON-NLS-1$
        showMaxPartCntError = false;
      }
    }
    
    return(breakCalled);
  }

  private void deleteFiles()
  {
    File traceFilesList[] = null;
    String filename = null;

    File currentDirectory = new File(UtilFileHandling.getWorkingDirectory());

    Calendar calendar = Calendar.getInstance();
    
    calendar.add(Calendar.DAY_OF_MONTH, -SPY_TRACE_DELETE_FILES_OLDER_THAN_X_DAYS);
    // The cutoff is the trace prefix plus the date six days ago. That day's own files have this
    // string as a prefix and sort after it, so they are kept.
    filename = String.format("spy_trace_%4d_%02d_%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)); // Only files older than spyTraceDeleteFilesOlderThanXDays days
    
    // Delete all trace files which are older than spyTraceDeleteFilesOlderThanXDays days
    traceFilesList = currentDirectory.listFiles(new SpyFilter());
    // In sorted order the older files come first, so the first name at or above the cutoff ends
    // the loop.
    Arrays.sort(traceFilesList);
    
    for (int i = 0; i < traceFilesList.length; i++)
    {
      if (traceFilesList[i].getName().compareTo(filename) < 0)
      {
        // Delete files
        String delPathname = traceFilesList[i].getPath(); // Path with filename
        if (traceFilesList[i].delete())
        {
          if (UtilProdInfo.isPrivateProduction())
            System.out.println("File '" + delPathname + "' removed"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
          System.out.println("Error: Removing file '" + delPathname + "' failed"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
          break; // Files older than spyTraceDeleteFilesOlderThanXDays days are all deleted
    }
    
    // Partition cnt exceeds maximum?
    traceFilesList = currentDirectory.listFiles(new SpyFilter());
    Arrays.sort(traceFilesList);
    
    // The total is then capped at 30 by deleting from the front of the sorted list. For example,
    // 33 files lose the first 3.
    if (traceFilesList.length > SPY_TRACE_FILE_MAX_CNT_TOTAL) // Check total maximum and remove exceeding files
    {
      for (int i = 0; i < traceFilesList.length - SPY_TRACE_FILE_MAX_CNT_TOTAL; i++)
      {
        filename = traceFilesList[i].getPath();
        
        if (traceFilesList[i].delete()) // Files are sorted alphabetically so that the older ones are first
        {
          if (UtilProdInfo.isPrivateProduction())
            System.out.println("File '" + filename + "' removed");
        }
        else
          System.out.println("Error: Removing file '" + filename + "' failed");
      }
    }
  }
}
