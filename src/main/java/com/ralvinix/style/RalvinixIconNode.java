package com.ralvinix.style;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node with an icon, or the name of an icon in the tree's "JTree.icons" table.
 */
public class RalvinixIconNode extends DefaultMutableTreeNode
{
  private static final long serialVersionUID = 1L;

  private Icon icon;
  private String iconName;

  public RalvinixIconNode( Object userObject, Icon icon, String iconName )
  {
    super( userObject );
    this.icon = icon;
    this.iconName = iconName;
  }

  public Icon getIcon()
  {
    return icon;
  }

  public String getIconName()
  {
    return iconName;
  }
}
