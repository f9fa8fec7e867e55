/*
 * Tree cell renderer that returns the same panel for every node, with label two holding the node's
 * text and icon. The text colour depends on selection. Each call also installs the collapse and
 * expand icons on the tree's BasicTreeUI, so the tree must use a BasicTreeUI-based UI. A
 * RalvinixIconNode supplies its own icon, or else an icon name looked up in the tree's
 * "JTree.icons" client property.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Cell Renderer for Ralvinix Trees :) 
 */
public class RalvinixCellRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 7424758329351590942L;
	ImageIcon collapseIcon, expandIcon, backgroundImg;
	JLabel one, two;
	DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();

	public RalvinixCellRenderer() {
		super();
		  
		// Panel Extra
		this.setOpaque(false);
		this.setBackground(null);

		// The icons are loaded once per renderer from resources located through this class.
		collapseIcon = UtilResource.createImageIcon(getClass(), "relation.png");
		expandIcon = UtilResource.createImageIcon(getClass(), "nav_down.png");
		backgroundImg = UtilResource.createImageIcon(getClass(), "menu_item_bgc.png");
		
		one = new JLabel();
		two = new JLabel();		
	}

	@Override
	public Component getTreeCellRendererComponent ( JTree tree,
	                          Object value,
	                          boolean selected,
	                          boolean expanded,
	                          boolean leaf,
	                          int row,
	                          boolean hasFocus)
	{
		  // Throws ClassCastException if the tree's UI is not a BasicTreeUI.
		  BasicTreeUI ui = (BasicTreeUI) tree.getUI();
		  ui.setCollapsedIcon(collapseIcon);
		  ui.setExpandedIcon(expandIcon);
		  
          two.setFont(tree.getFont());
          
		  // Called on every render, but Swing's add first detaches a child from its current
		  // parent, so the label is not duplicated.
		  add(two);
		  
		  String text =
		    tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);

		  this.setEnabled(tree.isEnabled());
		  if (selected) two.setForeground(RalvinixCommon.RalvinixColorNavItemSel); else two.setForeground(RalvinixCommon.RalvinixColorNavItem);

		  if ( ! hasFocus )
		  {
		    setBackground(UIManager.getColor("Tree.textBackground"));
		  }
		  // The node's own icon takes precedence; the name lookup runs only when it is null, and
		  // any other node type gets no icon.
		  Icon icon = null;
		  if (value instanceof RalvinixIconNode){
			  icon = ((RalvinixIconNode) value).getIcon();
			  if (icon == null){
				  Hashtable<?,?> icons = (Hashtable<?,?>)tree.getClientProperty("JTree.icons");
				  String iconName = ((RalvinixIconNode) value).getIconName();
				  if ((icons != null) && (iconName != null)){
					  icon = (Icon)icons.get(iconName);
					  if (icon != null){
						  two.setIcon(icon);
					  }
				  }
			  }		  
		  }

		  one.setIcon(null);
		  two.setText(text);
		  // Because the label is reused for every row, this also clears the icon left over from
		  // the previous row.
		  two.setIcon(icon);

		  return this; 
	}
	
    @Override
    public void paint(Graphics g){
        super.paint(g);
	}
	
}
