/*
 * Combo box that installs ColorArrowUI, with the shared font, editor background and a
 * RalvinixComboBoxRenderer. In that UI the arrow button is a RalvinixButton with a down-arrow
 * image, and the popup gets a 2-pixel white border. The model and Vector constructors cast to the
 * Object element type so any element type is accepted.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class RalvinixComboBox extends JComboBox<Object> {

	/**
	 * A single border instance is shared by the popups of all combo boxes.
	 */
	private static Border popupBorder = BorderFactory.createLineBorder(Color.white, 2);
	private static final long serialVersionUID = -2283738755589794142L;
		
	static class ColorArrowUI extends BasicComboBoxUI {
		
		/**
		 * Loaded lazily on the first arrow button and shared by all combo boxes; if loading yields
		 * null, it is retried next time and that button has no icon.
		 */
		static ImageIcon arrow=null;

		public static ComboBoxUI createUI(JComponent c) {
			return new ColorArrowUI();
		}

		@Override
		protected JButton createArrowButton() {
			RalvinixButton button;
			button = new RalvinixButton();
			if (arrow==null) {			
				arrow = UtilResource.createImageIcon(RalvinixComboBox.class,"white_down_arrow.png");
			}
			if (arrow != null) button.setIcon(arrow);
            return button;
		}
		
		

		@Override
		protected ComboPopup createPopup() {
			// In the Basic UI the default popup is a BasicComboPopup, so the cast holds and the
			// border can be set.
			BasicComboPopup popup = (BasicComboPopup)super.createPopup();
			popup.setBorder(popupBorder);
			return popup;
		}
	}

	public RalvinixComboBox() {
		super();
		initialize();
	}
	
	@SuppressWarnings("unchecked")
	public RalvinixComboBox(ComboBoxModel<?> aModel) {
		super((ComboBoxModel<Object>) aModel);
		initialize();
		
	}

	public RalvinixComboBox(Object[] items) {
		super(items);
		initialize();
	}

	@SuppressWarnings("unchecked")
	public RalvinixComboBox(Vector<?> items) {
		super((Vector<Object>) items);
		initialize();
	}

	protected void initialize() {
		this.setFont(RalvinixCommon.RalvinixFontCommon);		
		this.setUI(ColorArrowUI.createUI(this));		
		// The editor's background is set even though a combo box is not editable by default.
		this.getEditor().getEditorComponent().setBackground(RalvinixCommon.RalvinixColorComboBoxBg);
		this.setRenderer(new RalvinixComboBoxRenderer(this));
	}
}
