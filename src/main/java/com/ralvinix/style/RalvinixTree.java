/*
 * Draws a tree over per-row background images, with a selected-row image behind selected rows and
 * a plain one behind the rest, then lets JTree paint the nodes on top. Both constructors run the
 * same setup: a mouse listener that selects by row height, no connecting lines, a custom cell
 * renderer and single-click expand.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The akt style tree component. <br>
 */
public class RalvinixTree extends JTree 
{
	/**
	 * Default value
	 */
	private static final long serialVersionUID = 2756854329880054254L;
	ImageIcon backgroundImg;
  	ImageIcon backgroundSelImg;
  

	/**
	 * Constructor 
	 */
	public RalvinixTree()
	{
		super();
		
		initialize();
	}

	/**
	 * Constructor
	 * @param iNode The default model.
	 */
	public RalvinixTree(DefaultMutableTreeNode iNode)
	{
		super(iNode);
		
		initialize();
	}
	
	/**
	 * Initialize the tree
	 */
	private void initialize()
	{
        addMouseListener(new MyTreeMouseListener(this));
        // Non-opaque so super.paintComponent does not fill over the row images drawn just before
        // it.
        setOpaque(false); // the row images are the background
        
      backgroundImg = UtilResource.createImageIcon(this.getClass(), "menu_item_bgc.png");
      backgroundSelImg = UtilResource.createImageIcon(this.getClass(), "menu_item_selected.png");
      
      this.putClientProperty("JTree.lineStyle", "None");
      this.setCellRenderer(new RalvinixCellRenderer());
        
        setToggleClickCount(1);
	}
	
	@Override
	protected void paintComponent(java.awt.Graphics iContext)
	{
		Graphics2D g2d = (Graphics2D) iContext.create();
		int[] _rows = getSelectionModel().getSelectionRows();
	        for (int i = 0; i < getRowCount(); i++)
	        {
	        	Rectangle _rect = getRowBounds(i);
	        	// Each selected index that does not match is checked before a match is reached,
	        	// and each of those draws the plain image first; with rows {2, 5}, row 5 gets the
	        	// plain image once and then the selected one on top.
	        	for(int j = 0; _rows != null && j < _rows.length; j++)
	        	{
		        	if(i == _rows[j])	{	        	
		        		g2d.drawImage(backgroundSelImg.getImage(), 0, _rect.y, getWidth(), _rect.height, null);
		        		break;
		        	}
		        	else{
		        		g2d.drawImage(backgroundImg.getImage(), 0, _rect.y, getWidth(), _rect.height, null);
		        	}
	        	}
	        	if(_rows == null)
	        	{
	        		g2d.drawImage(backgroundImg.getImage(), 0, _rect.y, getWidth(), _rect.height, null);	        		
	        	}
		        }    
	        g2d.setColor(RalvinixCommon.RalvinixColorBorderCommon);
	        g2d.dispose();
	        super.paintComponent(iContext);
 	}
}
