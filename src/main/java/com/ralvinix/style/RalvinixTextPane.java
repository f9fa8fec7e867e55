package com.ralvinix.style;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

public class RalvinixTextPane extends JTextPane 
{
	/**
	 * Default value
	 */
	private static final long serialVersionUID = 5363404103787559463L;
	
	/**
	 * Both constructors call initialize after super, so the common font and the field UI apply
	 * either way.
	 */
	public RalvinixTextPane()
	{
		super();
		initialize();
	}
	
	
	public RalvinixTextPane(StyledDocument doc) 
	{
		super(doc);
		
		initialize();
	}


    /**
     * Initialize the class.
     */
    protected void initialize() 
    {
        setFont(RalvinixCommon.RalvinixFontCommon);
        
        
        // Set the UI so that the background color doesn't follow the look and feel.
        setUI(new RalvinixTextFieldUI());
        
    }

}
