/*
 * Frame that receives spy output and shows it in a read-only, auto-scrolling text area, trimming
 * the oldest text so the content stays near a fixed size. Closing it only hides it, unticks the
 * spy console menu item and passes (true, false) to UtilSpy's output configuration.
 * initializeGuiMenuBarObject must be called before the window can be closed, because the closing
 * handler uses the menu bar.
 */
package com.ralvinix.omcfg;

import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.style.RalvinixTextArea;
import com.ralvinix.util.UtilSpy;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class GuiSpyConsole extends JFrame implements UtilSpy.SpyOutputInterface
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Target length that trimming cuts back to.
   */
  private static final int characterNumberIdeal = 200000;
  /**
   * Trimming waits until the excess reaches this many characters, so it does not run on every
   * append.
   */
  private static final int characterNumberExcessMax = 500;
  
  private RalvinixTextArea textArea = null;
  private RalvinixScrollPane scrollPane = null;

  private GuiMenuBar guiMenuBar = null;

  public GuiSpyConsole()
  {
    super();
    initialize();
  }

  private void initialize()
  {
    setMinimumSize(new Dimension(1024, 200));
    setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    addWindowListener(new WindowListener()
    {
      @Override
	public void windowOpened(WindowEvent e)
      {
      }

      @Override
	public void windowActivated(WindowEvent e)
      {
      }

      @Override
	public void windowClosed(WindowEvent e)
      {
      }

      @Override
	public void windowClosing(WindowEvent e)
      {
        // guiMenuBar is null here unless initializeGuiMenuBarObject was called first.
        guiMenuBar.setMenuItemSpyConsole(false);
        UtilSpy.spySetOutputConfiguration(true, false);
      }

      @Override
	public void windowDeactivated(WindowEvent e)
      {
      }

      @Override
	public void windowDeiconified(WindowEvent e)
      {
      }

      @Override
	public void windowIconified(WindowEvent e)
      {
      }
    });
    setContentPane(getScrollPane());
  }
  
  public void setTitle()
  {
    setTitle(UtilLocale.getString("TXT_EXPERT_CONSOLE"));
  }

  @Override
  public synchronized void spyInfo(String message)
  {
    // Each message ends up on its own line.
    if (!message.endsWith("\n"))
      message += "\n";

    textArea.append(message);
    int textLength = textArea.getDocument().getLength(); 
    textArea.setCaretPosition(textLength); // Scroll to the end
    
    // For example, a length of 200600 gives 600, so the first 600 characters are removed, leaving
    // 200000; at 200499 the excess is 499 and nothing is removed.
    int charactersToRemove = textLength - characterNumberIdeal;
    if (charactersToRemove >= characterNumberExcessMax)
    {
      // Remove some data to not leak memory because the text area keeps all written text
      textArea.replaceRange("", 0, charactersToRemove);
    }
  }

  @Override
  public void spyError(String message)
  {
    // Errors appear exactly like info messages.
    spyInfo(message);
  }
  
  private RalvinixTextArea getTextArea()
  {
    if (textArea == null)
    {
      textArea = new RalvinixTextArea();
      textArea.setEditable(false);
      textArea.setFont(RalvinixCommon.RalvinixFontSpyConsole);
      textArea.setRows(40);
      textArea.setColumns(100);
    }
    return textArea;
  }

  private RalvinixScrollPane getScrollPane()
  {
    if (scrollPane == null)
      scrollPane = new RalvinixScrollPane(getTextArea());

    return scrollPane;
  }

  public void initializeGuiMenuBarObject(GuiMenuBar guiMenuBar)
  {
    // Only the first non-null menu bar is kept; later calls are ignored.
    if (this.guiMenuBar == null)
      this.guiMenuBar = guiMenuBar;
  }
}
