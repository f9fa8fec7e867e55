/*
 * Turns every direct child of a panel read-only: text and password fields become non-editable,
 * combo boxes, checkboxes, sliders and radio buttons are disabled, and labels and buttons stay as
 * they are. Nested containers are not searched; they land in the unknown branch and are only
 * logged.
 */
package com.ralvinix.omcfg.util;

import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixComboBox;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPasswordField;
import com.ralvinix.style.RalvinixRadioButton;
import com.ralvinix.style.RalvinixSlider;
import com.ralvinix.style.RalvinixTextField;
import com.ralvinix.util.UtilSpy;

import java.awt.Component;

import javax.swing.JPanel;

public class UtilSetPanelEditable {
   
   public static void setDisabled(JPanel panel) {
      
      for (int i=0; i<panel.getComponentCount(); i++) {
         
         Component comp = panel.getComponent(i);

         if (comp instanceof RalvinixLabel || comp instanceof RalvinixButton) {
            // labels and buttons are left unchanged
         } else if (comp instanceof RalvinixTextField) {
            ((RalvinixTextField)comp).setEditable(false);
         } else if (comp instanceof RalvinixComboBox) {
            // An editable combo box first loses its editor before the box as a whole is disabled.
            if (((RalvinixComboBox)comp).isEditable()) {
               ((RalvinixComboBox)comp).setEditable(false);
            }
            ((RalvinixComboBox)comp).setEnabled(false);
         } else if (comp instanceof RalvinixCheckBox) {
            ((RalvinixCheckBox)comp).setEnabled(false);
         } else if (comp instanceof RalvinixPasswordField) {
            ((RalvinixPasswordField)comp).setEditable(false);
         } else if (comp instanceof RalvinixSlider) {
            ((RalvinixSlider)comp).setEnabled(false);
         } else if (comp instanceof RalvinixRadioButton) {
            ((RalvinixRadioButton)comp).setEnabled(false);
         } else {
            // Any other component type, such as a nested JPanel, is left as is and only logged.
            UtilSpy.spyError(UtilSpy.SpyIdEnum.GEN_INFO, UtilSetPanelEditable.class,
                  String.format("component unknown '%s'",comp));
         }
      }
   }

}
