/*
 * Application-modal options dialog that shows the working directory read-only and a list of
 * network interfaces, and on OK applies the chosen interface, the spy ID set and, if it changed,
 * the language. Each panel and control is built lazily by its getter on the first call and then
 * reused. The language combo box is first created when the window is activated, and that is also
 * when the locale in effect is recorded. The OK handler compares the chosen language against that
 * recorded locale and, if the user confirms, exits the application with the new one.
 */
package com.ralvinix.omcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilDialog;
import com.ralvinix.omcfg.rfpcfg.EthIf;
import com.ralvinix.omcfg.util.UtilFileHandling;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.omcfg.util.UtilPreferences;
import com.ralvinix.omcfg.util.UtilProdInfo;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixComboBox;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixTextField;
import com.ralvinix.util.UtilSpy;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class GuiOptionsDlg extends RalvinixDialog
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Kept so the OK handler can call exitApplication with the newly chosen locale.
   */
  private GuiMain guiMain = null;
  private RalvinixPanel jPanelOptions = null;
  private RalvinixPanel jPanelButtonBar = null;
  
  private RalvinixPanel jTabGeneral = null;
  private RalvinixButton jButtonOK = null;
  private RalvinixButton jButtonCancel = null;
  private RalvinixComboBox comboBoxLanguage = null;
  private RalvinixComboBox comboBoxInterface = null;
  private RalvinixTextField jTextFieldUserDirectory = null;
  private RalvinixPanel jPanelGeneral = null;
  
  /**
   * One slot per SpyIdEnum constant, indexed by ordinal; a null slot means that level has no
   * checkbox and keeps its stored preference on OK.
   */
  private RalvinixCheckBox jCheckBoxSpyIds[] =
    new RalvinixCheckBox[UtilSpy.SpyIdEnum.values().length];

  /**
   * Set from preferences when the language box is built; OK compares the chosen locale with it to
   * decide whether a restart is needed.
   */
  private Locale currentLocale = null;
  
  // Resource keys describing the SPY IDs
  private static String spyIdComment[] =
  {
    "TXT_OM_AXI_LINK_MANAGEMENT", "TXT_OM_AXI_MESSAGES", "TXT_GUI_MESSAGES", "TXT_GUI_DATABASE_OPERATIONS", "TXT_GUI_GENERAL_INFO",
    "TXT_GUI_RFP_SYNCHRONIZATION_VIEW", "TXT_GUI_STATISTICS", "TXT_GUI_RFP_TREE", "TXT_DATABASE", "TXT_TABLE_HANDLING", "TXT_OM_AXI_XML_PARSER", "TXT_GENERAL_INFO"
  };

  public GuiOptionsDlg()
  {
    super(GuiMain.getGuiMainObject());
    
    guiMain = GuiMain.getGuiMainObject();

    initialize();
  }

  private void initialize()
  {
    // Size is set before centering because centering uses the window's current size.
    this.setSize(636, 214);
    this.setLocationRelativeTo(null); // Center of screen

    this.setTitle(UtilLocale.getString("TXT_OPTIONS"));
    this.setResizable(false);
    this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

    this.setContentPane(getJPanelOptions());

    // Enter triggers Cancel, so pressing Enter closes the dialog without applying anything.
    this.getRootPane().setDefaultButton(getButtonCancel());
    
    addWindowListener(new WindowAction());
  }

  private JPanel getJPanelOptions()
  {
    if (jPanelOptions == null)
    {
      jPanelOptions = new RalvinixPanel();
      // Stacks the general section above the button bar vertically.
      jPanelOptions.setLayout(new BoxLayout(jPanelOptions, BoxLayout.Y_AXIS));
      jPanelOptions.add(getJTabGeneral());

      jPanelOptions.add(getJPanelButtonBar());
    }
    return jPanelOptions;
  }

  private RalvinixPanel getJTabGeneral()
  {
    if (jTabGeneral == null)
    {
      jTabGeneral = new RalvinixPanel();
      jTabGeneral.setLayout(new BoxLayout(jTabGeneral, BoxLayout.Y_AXIS));
      // Fixed 10-pixel gaps above and below the general section.
      jTabGeneral.add(Box.createRigidArea(new Dimension(0, 10)));
     
      jTabGeneral.add(getJPanelGeneral());
      
      jTabGeneral.add(Box.createRigidArea(new Dimension(0, 10)));
    }
    return jTabGeneral;
  }

  private RalvinixPanel getJPanelGeneral()
  {
    if (jPanelGeneral == null)
    {
      jPanelGeneral = new RalvinixPanel();
      jPanelGeneral.setAlignmentX(Component.LEFT_ALIGNMENT);
      // With no layout manager, every child must be placed with setBounds, as the label and
      // control getters do.
      jPanelGeneral.setLayout(null);
      Dimension size = new Dimension(630, 100);
      // Preferred, maximum and minimum sizes are equal so BoxLayout keeps the section at exactly
      // 630x100.
      jPanelGeneral.setPreferredSize(size);
      jPanelGeneral.setMaximumSize(size);
      jPanelGeneral.setMinimumSize(size);

      Border emptyBorder = BorderFactory.createLineBorder(RalvinixCommon.RalvinixColorBorderTitled);
      TitledBorder titledBorder = BorderFactory.createTitledBorder(emptyBorder, UtilLocale.getString("TXT_GENERAL")); //$NON-NLS-1$
      titledBorder.setTitleFont(RalvinixCommon.RalvinixFontTitledBorder);
      jPanelGeneral.setBorder(BorderFactory.createTitledBorder(titledBorder));

      RalvinixLabel jLabelUserDirectory = new RalvinixLabel();
      jLabelUserDirectory.setBounds(20, 25, 110, 32);
      // Wrapping the text in HTML lets a long label break onto a second line within its 32-pixel
      // height.
      jLabelUserDirectory.setText("<html>" + UtilLocale.getString("TXT_USER_DIRECTORY") + "</html>"); //$NON-NLS-1$

      RalvinixLabel jLabelNetworkInterface = new RalvinixLabel();
      jLabelNetworkInterface.setBounds(20, 63, 110, 20);
      jLabelNetworkInterface.setText("Network Interface"); //$NON-NLS-1$
      
      jPanelGeneral.add(jLabelUserDirectory, null);
      jPanelGeneral.add(jLabelNetworkInterface, null);
      jPanelGeneral.add(getJTextFieldUserDirectory(), null);
      jPanelGeneral.add(getJComboBoxInterface(), null);
    }
    return jPanelGeneral;
  }

  private RalvinixComboBox getJComboBoxLanguage()
  {
    if (comboBoxLanguage == null)
    {
      comboBoxLanguage = new RalvinixComboBox();
      comboBoxLanguage.setBounds(150, 73, 150, 20);

      for (int x = 0; x < UtilLocale.languages.length; x++)
        comboBoxLanguage.addItem(UtilLocale.languages[x].getStrLanguage());

      currentLocale = UtilPreferences.getLocale();
      // Enum valueOf throws IllegalArgumentException if the language code is not a LanguageType
      // constant name; among constants, only de, fr and es get their own entry, and any other
      // selects English.
      UtilLocale.LanguageType type = UtilLocale.LanguageType.valueOf(currentLocale.getLanguage());
      switch (type)
      {
      case de:
        comboBoxLanguage.setSelectedIndex(UtilLocale.German);
        break;
      case fr:
        comboBoxLanguage.setSelectedIndex(UtilLocale.French);
        break;
      case es:
        comboBoxLanguage.setSelectedIndex(UtilLocale.Spanish);
        break;
      default:
        comboBoxLanguage.setSelectedIndex(UtilLocale.English);
      }
    }
    return comboBoxLanguage;
  }
  
  private RalvinixComboBox getJComboBoxInterface()
  {
    if (comboBoxInterface == null)
    {
      comboBoxInterface = new RalvinixComboBox();
      comboBoxInterface.setBounds(150, 60, 450, 20);

      // Interfaces are added in iteration order, so a combo index equals a position in this list,
      // which is what EthIf.actualIndex stores.
      Iterator<EthIf> iterator = EthIf.getNetworkInterfaces().iterator();
      while (iterator.hasNext())
        comboBoxInterface.addItem(iterator.next());
      
      // JComboBox accepts -1 (no selection) or an index within the items and throws
      // IllegalArgumentException otherwise.
      comboBoxInterface.setSelectedIndex(EthIf.actualIndex);
    }
    return comboBoxInterface;
  }
  
  private RalvinixTextField getJTextFieldUserDirectory()
  {
    if (jTextFieldUserDirectory == null)
    {
      jTextFieldUserDirectory = new RalvinixTextField();
      jTextFieldUserDirectory.setBounds(150, 25, 250, 20);
      // Read-only; the tooltip repeats the path so it stays readable when longer than the field.
      jTextFieldUserDirectory.setEditable(false);
      jTextFieldUserDirectory.setText(UtilFileHandling.getWorkingDirectory());
      jTextFieldUserDirectory.setToolTipText(UtilFileHandling.getWorkingDirectory());
    }
    return jTextFieldUserDirectory;
  }

  private RalvinixPanel getJPanelButtonBar()
  {
    if (jPanelButtonBar == null)
    {
      jPanelButtonBar = new RalvinixPanel();
      jPanelButtonBar.setLayout(null);
      // A zero preferred size lets the BoxLayout give the bar the height left below the general
      // section; the buttons sit at fixed bounds inside it.
      jPanelButtonBar.setPreferredSize(new Dimension(0, 0));
      jPanelButtonBar.add(getButtonOK(), null);
      jPanelButtonBar.add(getButtonCancel(), null);
    }
    return jPanelButtonBar;
  }

  private JButton getButtonOK()
  {
    if (jButtonOK == null)
    {
      jButtonOK = new RalvinixButton();
      jButtonOK.setBounds(210, 25, 90, 25);
      jButtonOK.setText(UtilLocale.getString("TXT_OK"));
      // RalvinixButton click action
      jButtonOK.addActionListener(new ActionListener()
      {
        @Override
		public void actionPerformed(ActionEvent actionEvent)
        {
          Locale locale;
          // The literal indices 1, 2 and 3 map to German, French and Spanish; any other index,
          // including -1 for no selection, yields English.
          switch (comboBoxLanguage.getSelectedIndex())
          {
          case 1:
            locale = UtilLocale.languages[UtilLocale.German].getLocale();
            break;
          case 2:
            locale = UtilLocale.languages[UtilLocale.French].getLocale();
            break;
          case 3:
            locale = UtilLocale.languages[UtilLocale.Spanish].getLocale();
            break;
          default:
            locale = UtilLocale.languages[UtilLocale.English].getLocale();
          }
          
          // The cast holds because getJComboBoxInterface fills the box only with EthIf objects.
          EthIf ethIf = (EthIf) comboBoxInterface.getSelectedItem();
          // These static values outlive the dialog; the index is read back when the box is next
          // built, so the same entry is preselected.
          EthIf.actualAddr = ethIf.addr;
          EthIf.actualIndex = comboBoxInterface.getSelectedIndex();
          GuiMain.getGuiStatusBarObject().showInterface(ethIf.toString());
          
          // SPY levels
          BitSet spyIds = new BitSet();
          // Builds a fresh set: a selected checkbox sets its bit, a null slot copies the bit from
          // stored preferences, and an existing unchecked box leaves it cleared.
          for (int spyIdEnumIndex = 0; spyIdEnumIndex < UtilSpy.SpyIdEnum.values().length; spyIdEnumIndex++)
          {
            if (jCheckBoxSpyIds[spyIdEnumIndex] != null)
            {
              // AbstractButton returns null from getSelectedObjects when the box is not selected.
              if (jCheckBoxSpyIds[spyIdEnumIndex].getSelectedObjects() != null) // Checkbox selected
              {
                spyIds.set(spyIdEnumIndex);
                // Outside private builds, turning on level 1 sets remaining starts to 1 and shows
                // a warning naming that level through spyIdComment[1].
                if (!UtilProdInfo.isPrivateProduction())
                {
                  if (spyIdEnumIndex == 1)
                  {
                    UtilPreferences.setRemainingStarts(1);
                    new GuiUtilDialog(GuiUtilDialog.GuiUtilDialogMessageTypeEnum.MessageWarning,
                                      GuiUtilDialog.GuiUtilDialogOptionTypeEnum.OptionOK,
                                      GuiUtilDialog.GuiUtilDialogModalityEnum.Modal,
                                      String.format(UtilLocale.getString("TXT_WARNING_SET_TRACE_LEVEL_*"),
                                                    UtilLocale.getString(spyIdComment[1])),
                                      null, null, true);
                  }
                }
              }
            }
            else if (UtilPreferences.getSpyIds() != null && UtilPreferences.getSpyIds().get(spyIdEnumIndex))
              spyIds.set(spyIdEnumIndex); // a level not offered here keeps its setting
          }
          // The new set takes effect in UtilSpy immediately and is also persisted.
          UtilSpy.setSpyIds(spyIds);
          UtilPreferences.setSpyIds(spyIds);
          
          // Application termination needed?
          if (!locale.equals(currentLocale))
          {
            // Asked only when the locale differs; for example, index 2 chosen while preferences
            // hold de gives the French locale and this question; declining leaves the language as
            // it is.
            GuiUtilDialog dialogResult =
              new GuiUtilDialog(GuiUtilDialog.GuiUtilDialogMessageTypeEnum.MessageQuestion,
                                GuiUtilDialog.GuiUtilDialogOptionTypeEnum.OptionOKCancel,
                                GuiUtilDialog.GuiUtilDialogModalityEnum.Modal,
                                String.format(UtilLocale.getString("TXT_EXIT_*_?"), GuiCommon.ApplicationName), null,
                                null, true);
            if (dialogResult.getAction() == GuiUtilDialog.GuiUtilDialogActionEnum.ActionOK)
              guiMain.exitApplication(locale);
          }
          
          // Reached whenever the application does not exit, including after the question is
          // declined.
          setVisible(false);
        }
      });
    }
    return jButtonOK;
  }

  private RalvinixButton getButtonCancel()
  {
    if (jButtonCancel == null)
    {
      jButtonCancel = new RalvinixButton();
      jButtonCancel.setBounds(342, 25, 90, 25);
      jButtonCancel.setText(UtilLocale.getString("TXT_CANCEL"));
      jButtonCancel.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent actionEvent)
        {
          // Nothing is applied; the controls keep their edited state if this same instance is
          // shown again.
          setVisible(false);
        }
      });
    }
    return jButtonCancel;
  }
  
  /**
   * The first activation creates the language box and records currentLocale, both of which the OK
   * handler reads.
   */
  class WindowAction extends WindowAdapter
  {
    @Override
    public void windowActivated(WindowEvent e)
    {
      getJComboBoxLanguage().requestFocusInWindow();
    }
  }
}
