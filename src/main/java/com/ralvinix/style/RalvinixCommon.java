/*
 * Holds the shared look of the style as static constants: colors, a marking border, fonts, a check
 * box size, the text for differing values and two text field widths. Code elsewhere reads the
 * constants directly. The instance methods load two images through UtilResource and install a few
 * UIManager defaults. Components created before init runs keep the defaults they were built with,
 * so init belongs before the first components are built.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Common colors, fonts and sizes of the Ralvinix style, and the company images.
 */
public class RalvinixCommon
{
  // general colors
  public static final Color RalvinixColorCommon = new Color( 244, 245, 246 );
  public static final Color RalvinixColorBorderCommon = new Color( 204, 205, 206 );
  public static final Color RalvinixColorBorderDetailPanel = new Color( 0, 129, 179 );
  public static final Color RalvinixColorBorderTitled = new Color( 204, 205, 206 );
  public static final Color RalvinixColorComboBoxBg = Color.WHITE;
  public static final Color RalvinixColorMarkedComponent = new Color( 255, 200, 200 );
  /**
   * A single border instance that every marked component shares.
   */
  public static final Border RalvinixBorderMarkedComponent = BorderFactory.createLineBorder( Color.RED, 2 );

  // menu and navigation colors
  public static final Color RalvinixColorMenuFg = Color.WHITE;
  public static final Color RalvinixColorMenuItemFg = Color.BLACK;
  public static final Color RalvinixColorMenuItemBg = Color.WHITE;
  public static final Color RalvinixColorMenuItemFgSel = Color.WHITE;
  public static final Color RalvinixColorMenuItemBgSel = new Color( 0, 161, 224 );
  public static final Color RalvinixColorNavItem = Color.BLACK;
  public static final Color RalvinixColorNavItemSel = new Color( 0, 129, 179 );

  // table colors
  public static final Color RalvinixColorTableRow = Color.BLACK;
  public static final Color RalvinixColorTableRowSel = new Color( 0, 129, 179 );
  public static final Color RalvinixColorTableRowBgFirst = Color.WHITE;
  public static final Color RalvinixColorTableRowBgSecond = new Color( 236, 242, 246 );
  public static final Color RalvinixColorTableRowInactive = Color.GRAY;
  public static final Color RalvinixColorTableRowInactiveBgFirst = new Color( 230, 230, 230 );
  public static final Color RalvinixColorTableRowInactiveBgSecond = new Color( 220, 220, 220 );

  // header and status bar colors
  public static final Color MitelStatusBarBackground = new Color( 0, 129, 179 );
  public static final Color MitelStatusBarForeground = Color.WHITE;
  public static final Color MitelColorTextFieldBorder = new Color( 153, 153, 153 );
  public static final int MitelRoundCornerRadius = 6;

  // fonts
  public static final Font RalvinixFontCommon = new Font( "Arial", Font.PLAIN, 12 );
  public static final Font RalvinixFontHeader = new Font( "Arial", Font.BOLD, 12 );
  public static final Font RalvinixFontMenuItem = new Font( "Arial", Font.PLAIN, 12 );
  /**
   * The status bar font is one point smaller than the other fonts, which use size 12.
   */
  public static final Font RalvinixFontStatusBar = new Font( "Arial", Font.PLAIN, 11 );
  public static final Font RalvinixFontTitledBorder = new Font( "Arial", Font.BOLD, 12 );
  /**
   * Monospaced is a logical Java font name, so the console font maps to whatever fixed-width font
   * the platform provides.
   */
  public static final Font RalvinixFontInfoConsole = new Font( "Monospaced", Font.PLAIN, 12 );
  public static final Font RalvinixFontSpyConsole = new Font( "Monospaced", Font.PLAIN, 12 );

  /**
   * The size given to the tri-state local-config box in RfpDetailPanel.
   */
  public static final Dimension RalvinixCheckBoxDefDimension = new Dimension( 22, 22 );

  /**
   * Text shown in a field whose value differs between the selected records.
   */
  public static final String RalvinixTriStateText = "<different values>";

  /**
   * Predefined widths of the fixed size text fields.
   */
  public enum TextFieldSizeType
  {
    /**
     * Each constant carries its width, 150 or 250, which callers read through the final field
     * width.
     */
    TextFieldSizeMedium( 150 ), TextFieldSizeLarge( 250 );

    public final int width;

    TextFieldSizeType( int width )
    {
      this.width = width;
    }
  }

  /**
   * Returns the company icon used as application icon.
   */
  public ImageIcon getCompanyIcon()
  {
    // getClass() passes the runtime class, so a subclass would supply its own class for the
    // resource lookup.
    return UtilResource.createImageIcon( getClass(), "company_icon_32.png" );
  }

  /**
   * Returns the company logo.
   */
  public ImageIcon getCompanyLogo()
  {
    return UtilResource.createImageIcon( getClass(), "MitelLogo-173X84.png" );
  }

  /**
   * Sets the common look and feel defaults of the style.
   */
  public void init()
  {
    // Standard Swing UIManager keys: the panel background and the fonts of tooltips and option
    // pane messages.
    UIManager.put( "Panel.background", RalvinixColorCommon );
    UIManager.put( "ToolTip.font", RalvinixFontCommon );
    UIManager.put( "OptionPane.messageFont", RalvinixFontCommon );
  }
}
