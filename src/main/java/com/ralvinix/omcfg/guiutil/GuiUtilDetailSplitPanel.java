/*
 * A vertical split pane that caps its lower component at a fixed height and sizes the upper
 * component to the rest of the pane's current height. The height reserved for the lower part comes
 * from the int constructor. Both component setters size the component before handing it to the
 * superclass, then call updateUI on the main window's scroll pane so it picks up the new content.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.style.RalvinixSplitPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class GuiUtilDetailSplitPanel extends RalvinixSplitPane implements ComponentListener 
{
	  private static final long serialVersionUID = 1L;

	  /**
	   * Height reserved for the lower component; stays 0 with the no-argument constructor, so
	   * nothing is reserved.
	   */
	  private int ySizeMaxBottomComponent = 0;
	  private int ySizeTopComponent = 0;
	  
	  public GuiUtilDetailSplitPanel()
	  {
	    super();
	    this.setOrientation(RalvinixSplitPane.VERTICAL_SPLIT);
	  }
	  
	  public GuiUtilDetailSplitPanel(int ySizeMaxBottom)
	  {
	    super();
	    ySizeMaxBottomComponent = ySizeMaxBottom;
	    
	    this.setOrientation(RalvinixSplitPane.VERTICAL_SPLIT);
	    this.addComponentListener(this);
	    
	    this.setPreferredSize(new Dimension(0, 500));
      // A resize weight of 1 gives all extra or lost height to the top component, so the bottom
      // keeps its capped height when the pane is resized.
      this.setResizeWeight(1d);
	  }
	  
    public void setTopComponentYSize(int ySizeTop)
    {
      ySizeTopComponent = ySizeTop;
    }
	  
	  public void setTopComponent(Component component)
	  {
	    if (component != null) 
	    {
	      /* the upper frame takes the height not reserved for the lower frame */
        component.setMinimumSize(new Dimension(0, 100));
        // Uses the pane's height at call time: for a height of 600 and a reserved 150, the
        // preferred height is 450.
        component.setPreferredSize(new Dimension(0, this.getHeight() - ySizeMaxBottomComponent));
	    }
	  
      super.setTopComponent(component);
      
      /* update GuiMainScrollPane */
      GuiMain.getGuiMainObject().getGuiMainScrollPane().updateUI();
	  }
	  
	  public void setBottomComponent(Component component)
	  {
      if (component != null) 
      {
        /* limit the size of the lower frame */
        component.setMaximumSize(new Dimension(0, ySizeMaxBottomComponent));
        component.setPreferredSize(new Dimension(0, ySizeMaxBottomComponent));
      }
      
      super.setBottomComponent(component);
      
      /* update GuiMainScrollPane */
      GuiMain.getGuiMainObject().getGuiMainScrollPane().updateUI();
	  }

	  /* ComponentListener 
	   * empty methods 
	   **/
    @Override
    public void componentResized(ComponentEvent e) { }

    @Override
    public void componentMoved(ComponentEvent e) { }

    @Override
    public void componentShown(ComponentEvent e) { }

    @Override
    public void componentHidden(ComponentEvent e) { }
}
