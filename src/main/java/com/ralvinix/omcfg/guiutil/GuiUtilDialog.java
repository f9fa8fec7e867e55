/*
 * Shows a message dialog with an icon, an HTML label and one or two buttons, all placed at
 * absolute pixel positions. Construction stores the settings and calls initialize, which first
 * runs calculateSize to derive the window, label and button geometry from the text, then sets
 * modality and title, builds the content panel and shows the dialog. For a modal dialog,
 * setVisible(true) blocks until a button hides the dialog, so a caller can read getAction right
 * after the constructor returns. Buttons and the window-close handler report the user's choice
 * only through the action field.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.GuiCommon;
import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingConstants;

public class GuiUtilDialog extends RalvinixDialog 
{
	private static final long serialVersionUID = 1L;
  private RalvinixPanel contentPanel = null;

	private RalvinixButton button1 = null;
  private RalvinixButton button2 = null;

  private RalvinixLabel labelText = null;
	private RalvinixLabel labelIcon = null;

  private String messageText = null;
  private String buttonText1 = null;
  private String buttonText2 = null;

  public enum GuiUtilDialogMessageTypeEnum
  {
    MessageInfo,
    MessageWarning,
    MessageError,
    MessageQuestion
  }
  private GuiUtilDialogMessageTypeEnum messageType = null;

  public enum GuiUtilDialogOptionTypeEnum
  {
    OptionOK,
    OptionYesNo,
    OptionYesNoCancel,
    OptionOKCancel
  }
  private GuiUtilDialogModalityEnum modalityType = GuiUtilDialogModalityEnum.Modal;
  
  public enum GuiUtilDialogModalityEnum
  {
    Modeless,
    Modal
  }
  private GuiUtilDialogOptionTypeEnum optionType = GuiUtilDialogOptionTypeEnum.OptionOK;
  
  public enum GuiUtilDialogActionEnum
  {
    ActionNone,
    ActionOK,
    ActionCancel,
    ActionYes,
    ActionNo
  }
  /**
   * Result of the dialog; it stays ActionNone until a button is pressed or the window is closed.
   */
  private GuiUtilDialogActionEnum action = GuiUtilDialogActionEnum.ActionNone;
   
  private static final int xSizeTxtMin = 215;
  private static final int xSizeSingleChar = 8;
  /**
   * Past this many characters the label width stops growing and the longest line is counted as
   * wrapping onto extra lines.
   */
  private static final int maxCntCharPerLine = 80;
  private int xSize = 0;
  private static final int ySizeDefault = 135;
  private int ySize;
  private static final int ySizeTxtSingleLine = 16;
  private static final int xPosTxt = 60;
  private static final int xSpaceRight = 25;
  private static final int yPosTxt = 20;
  private int xSizeTxt = 0;
  private int ySizeTxt;
  
  private static final int ySpaceBottom = 75;
  
  private static final int xPosIcon = 15;
  private static final int yPosIcon = 20;
  private static final int sizeIcon = 33;
  
  /**
   * Button texts longer than this widen their button in proportion to their length.
   */
  private static final int maxCntCharPerButton = 10;
  private int xSizeButton1 = 90;
  private int xSizeButton2 = 90;
  private static final int ySizeButton = 25;
  private int xPosButtonCenter = 0;
  private int xPosButtonLeft = 0;
  private int xPosButtonRight = 0;
  private int yPosButton = 0;
     
  public GuiUtilDialog(GuiUtilDialogMessageTypeEnum messageType,
                       GuiUtilDialogOptionTypeEnum optionType,
                       String messageText,
                       boolean isCentered)
  {
    super(GuiMain.getGuiMainObject());
    
    this.messageType = messageType;
    this.optionType = optionType;
    this.messageText = messageText;
    
    this.initialize();
  }
  
  public GuiUtilDialog(GuiUtilDialogMessageTypeEnum messageType,
                       GuiUtilDialogOptionTypeEnum optionType,
                       GuiUtilDialogModalityEnum modalityType,
                       String messageText,
                       String buttonText1,
                       String buttonText2,
                       boolean isCentered)
  {
    super(GuiMain.getGuiMainObject());
    
    this.modalityType = modalityType;
    this.messageType = messageType;
    this.optionType = optionType;
    this.messageText = messageText;
    this.buttonText1 = buttonText1;
    this.buttonText2 = buttonText2;
    
    this.initialize();
  }
  
  public GuiUtilDialogActionEnum getAction()
  {
    return (action);
  }
  
  private void initialize()
  {
    // Must run before setSize and before the components are built, because both use the sizes and
    // positions computed here.
    calculateSize();
    
    this.addWindowListener(new WindowAction());
    this.setSize(xSize, ySize);
    this.setResizable(false);
    this.setLocationRelativeTo(null);
    
    // Modeless dialogs take the short application name as their title; modal dialogs take a title
    // based on the message type.
    if (modalityType == GuiUtilDialogModalityEnum.Modeless) {
    	this.setModalityType(Dialog.ModalityType.MODELESS);
    	this.setTitle(GuiCommon.ApplicationNameShort);
    } else {
      this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
    	
      switch (messageType)
      {
        case MessageInfo:
          this.setTitle(UtilLocale.getString ("TXT_INFO"));
          break;

        case MessageWarning:
          this.setTitle(UtilLocale.getString ("TXT_WARNING"));
          break;

        case MessageError:
          this.setTitle(UtilLocale.getString ("TXT_ERROR"));
          break;

        case MessageQuestion:
          this.setTitle(UtilLocale.getString ("TXT_CONFIRMATION"));
          break;
      }    	
    }
    
    setAction(GuiUtilDialogActionEnum.ActionNone);
    
    this.setContentPane(getContentPanel());
    // For the modal case this call blocks until setVisible(false) is called from a button handler.
    this.setVisible(true);
  }
  
  /**
   * Finds the longest line between "<br>" tags and derives every size and position from it. For
   * example, a 40-character longest line with 2 breaks gives a text width of 320, a window of
   * 60+320+25 = 405 by 135+2*16 = 167, and a label height of 48.
   */
  private void calculateSize()
  {
    /* calculate size of label */
    int cntBreakLines = 0;
    int maxBreakLines = 5; 
    int indexBreakLine = 0;
    int fromIndex = 0;
    String lineBreak = "<br>";
    int idxLastBreakLine = 0;
    String messageTxt = null;
    int cntCharsPerLine = 0;

    int[] arrayPositionBreakLine = new int[maxBreakLines];
    
    // Records the positions of at most five "<br>" tags; if there are more, the last segment runs
    // to the end of the text, tags included.
    while ((indexBreakLine != -1) && (cntBreakLines < maxBreakLines)) {
    	
    	indexBreakLine = messageText.indexOf(lineBreak, fromIndex);
    	if (indexBreakLine != -1) 
    	{
    		arrayPositionBreakLine[cntBreakLines] = indexBreakLine;
    		// Searching again from one past the tag start is enough to move past the tag just
    		// found.
    		fromIndex = (indexBreakLine + 1);
    		++cntBreakLines;
    	}
    }
    if (cntBreakLines > 0) 
    {
    	// The loop runs one time more than the number of breaks, since n breaks split the text
    	// into n+1 segments, and each segment after the first starts after the previous tag.
    	for (int i=0; i<=cntBreakLines; ++i) 
    	{
        messageTxt = null;

        if (i == 0) {
          messageTxt = messageText.substring(idxLastBreakLine, arrayPositionBreakLine[i]);
        } else if (i == cntBreakLines) {
          idxLastBreakLine = arrayPositionBreakLine[i-1] + lineBreak.length();
          messageTxt = messageText.substring(idxLastBreakLine);
        } else {
          idxLastBreakLine = arrayPositionBreakLine[i-1] + lineBreak.length();
          messageTxt = messageText.substring(idxLastBreakLine, arrayPositionBreakLine[i]);
        }
    		if (messageTxt.length() > cntCharsPerLine) {
    			cntCharsPerLine = messageTxt.length();
    		}
    	}
    	
    } else {
      messageTxt = messageText;
      cntCharsPerLine = messageText.length(); 
    }
    
    if (cntCharsPerLine <= maxCntCharPerLine ) 
    {
      xSizeTxt = cntCharsPerLine * xSizeSingleChar;
      // Short messages still get a minimum text width of 215, so the label keeps room for the
      // buttons.
      if (xSizeTxt < xSizeTxtMin) {
      	xSizeTxt = xSizeTxtMin;
      }
      ySize = ySizeDefault + ySizeTxtSingleLine*cntBreakLines;
      ySizeTxt = ySizeTxtSingleLine*cntBreakLines + ySizeTxtSingleLine;
    } else {
      xSizeTxt = maxCntCharPerLine * xSizeSingleChar;
      
      /* additional lines caused by wrapping the longest line */
      int cntCharsLeft = cntCharsPerLine;
      int cntWrappedLines = 0;
      // Counts the extra lines needed when the longest line wraps: 200 characters go 200 to 120 to
      // 40, which adds 2 lines and 32 pixels of height.
      while (cntCharsLeft > maxCntCharPerLine) {
      	cntCharsLeft -= maxCntCharPerLine;
      	++cntWrappedLines;
      }
      ySize = ySizeDefault + ySizeTxtSingleLine*cntWrappedLines + ySizeTxtSingleLine*cntBreakLines;
      ySizeTxt = ySizeTxtSingleLine*(cntWrappedLines+1) + ySizeTxtSingleLine*cntBreakLines;
    }
    xSize = xPosTxt + xSizeTxt + xSpaceRight;
    // Buttons sit 75 pixels above the bottom of the window, whatever its height.
    yPosButton = ySize - ySpaceBottom;
    
    if (((buttonText1 != null) && (buttonText1.length() > maxCntCharPerButton)) ||
    	  ((buttonText2 != null) && (buttonText2.length() > maxCntCharPerButton)))
    {
      if ((buttonText1 != null) && (buttonText1.length() > maxCntCharPerButton))
      	xSizeButton1 = xSizeButton1*buttonText1.length()/maxCntCharPerButton;
      if ((buttonText2 != null) && (buttonText2.length() > maxCntCharPerButton))
      	xSizeButton2 = xSizeButton2*buttonText2.length()/maxCntCharPerButton;
      
      // Centers the two buttons at 30% and 70% of the window width; in a 405-wide window with
      // 90-wide buttons, left starts at 121-45 = 76.
      xPosButtonLeft = ((3*xSize/10) - (xSizeButton1/2));
      xPosButtonRight = ((7*xSize/10) - (xSizeButton2/2));
    } else {
    	xPosButtonLeft = ((3*xSize/10) - (xSizeButton1/2));
    	// Here both buttons keep the default width of 90, so using button 1's width for the right
    	// button gives the same result.
    	xPosButtonRight = ((7*xSize/10) - (xSizeButton1/2));
    }
    
    // after a long first button text has enlarged the button
    xPosButtonCenter = ((xSize/2) - (xSizeButton1/2));
  }
  
	private RalvinixPanel getContentPanel()
	{
		if (contentPanel == null) {
			contentPanel = new RalvinixPanel();
			// A null layout is needed because every child is placed with setBounds using the
			// computed coordinates.
			contentPanel.setLayout(null);
			contentPanel.add(getLabelText(), null);
			labelIcon = new RalvinixLabel();
			labelIcon.setBounds(xPosIcon, yPosIcon, sizeIcon, sizeIcon);
			contentPanel.add(labelIcon);
			switch (messageType)
			{
				case MessageWarning:
		      labelIcon.setIcon(GuiUtilIcon.getIconWarning(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeLarge));
		      break;

				case MessageError:
		      labelIcon.setIcon(GuiUtilIcon.getIconError(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeLarge));
		      break;

				case MessageQuestion:
		      labelIcon.setIcon(GuiUtilIcon.getIconHelp(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeLarge));
		      break;
		      
				default:
			  	labelIcon.setIcon(GuiUtilIcon.getIconInfo(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeLarge));
			}
			// OK-Cancel and Yes-No get a left and a right button; Yes-No-Cancel adds no button
			// here; all other option types get one centered button.
			switch (optionType)
			{
				case OptionOKCancel:
				case OptionYesNo:
					contentPanel.add(getButton1(buttonPosEnum.positionLeft), null);
					contentPanel.add(getButton2(buttonPosEnum.positionRight), null);
					break;

				case OptionYesNoCancel:
					break;

				default:
					contentPanel.add(getButton1(buttonPosEnum.positionCenter), null);
			}
		}
		return contentPanel;
	}
	
	private RalvinixLabel getLabelText()
	{
	  if (labelText == null) {
	    labelText = new RalvinixLabel();
	    labelText.setHorizontalAlignment(SwingConstants.LEFT);
	    labelText.setBounds(xPosTxt, yPosTxt, xSizeTxt, ySizeTxt);
	    // Wrapping the text in HTML tags makes the "<br>" tags render as line breaks and lets long
	    // lines wrap within the label bounds; this also changes messageText itself.
	    if (!messageText.contains("<html>")) {
	    	messageText = "<html>" + messageText + "</html>";
	    }
	    labelText.setText(messageText);
	  }
	  return labelText;
	}
	
	private RalvinixButton getButton1(buttonPosEnum bpe)
	{
		if (button1 == null) {
			button1 = new RalvinixButton();
			
			switch (bpe) 
			{
			  case positionLeft:
			  	button1.setBounds(xPosButtonLeft, yPosButton, xSizeButton1, ySizeButton);
			  	break;

			  default:
			  	button1.setBounds(xPosButtonCenter, yPosButton, xSizeButton1, ySizeButton);
			}
			
			// An explicit text wins; otherwise Yes-No shows Yes and every other option type shows
			// OK.
			if (buttonText1 != null) {
				button1.setText(buttonText1);
			} else {
	      if (optionType == GuiUtilDialogOptionTypeEnum.OptionYesNo) {
				  button1.setText(UtilLocale.getString ("TXT_YES"));
	      } else {
				  button1.setText(UtilLocale.getString ("TXT_OK"));
	      }
			}
			button1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
				  if (optionType == GuiUtilDialogOptionTypeEnum.OptionYesNo) {
				  	setAction(GuiUtilDialogActionEnum.ActionYes);
				  } else {
				  	setAction(GuiUtilDialogActionEnum.ActionOK);
				  }
				  // Hiding the dialog releases the modal wait in initialize.
				  setVisible(false);
				}
			});
		}
		return button1;
	}
	
	private RalvinixButton getButton2(buttonPosEnum bpe)
	{
		if (button2 == null) {
			button2 = new RalvinixButton();
			
			switch (bpe) 
			{
			  default:
			  	// This is the only branch, so the right position is used whatever position is
			  	// passed.
			  	button2.setBounds(xPosButtonRight, yPosButton, xSizeButton2, ySizeButton);
				
			  	if (buttonText2 != null) {
						button2.setText(buttonText2);
					} else {
			      // Without an explicit text, Yes-No shows No and every other option type shows
			      // Cancel.
			      if (optionType == GuiUtilDialogOptionTypeEnum.OptionYesNo) {
						  button2.setText(UtilLocale.getString ("TXT_NO"));
			      } else {
						  button2.setText(UtilLocale.getString ("TXT_CANCEL"));
			      }
					}
					button2.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
						  if (optionType == GuiUtilDialogOptionTypeEnum.OptionYesNo) {
						  	setAction(GuiUtilDialogActionEnum.ActionNo);
						  } else {
						  	setAction(GuiUtilDialogActionEnum.ActionCancel);
						  }
						  setVisible(false);
						}
					});
			}
		}
	  return (button2);
	}
  
  private void setAction(GuiUtilDialogActionEnum action)
  {
    this.action = action;
  }
	
  private enum buttonPosEnum
  {
  	positionLeft,
  	positionCenter,
  	positionRight
  }
  
  private class WindowAction extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
    	// Closing the window through its frame counts as Cancel, even for Yes-No dialogs.
    	setAction(GuiUtilDialogActionEnum.ActionCancel);
    }
  }

} // end class GuiUtilDialog
