/*
 * A checkbox with a third, indeterminate state: states are three shared State instances, and
 * DONT_CARE is shown by painting a tristate icon over the normal checkbox. A click sets the state
 * to SELECTED or NOT_SELECTED from the selection flag, then forwards the event to listeners
 * registered through addActionListener, which are held in a private list rather than on the
 * button.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.Icon;

public class RalvinixTristateCheckbox extends RalvinixCheckBox {

	private static final long serialVersionUID = 4358830697315571805L;


	/**
	 * The private constructor makes the three constants the only State instances, so states are
	 * compared with ==.
	 */
	public static class State
    {
        private State() {}
    }

    public static final State NOT_SELECTED = new State(),
                              SELECTED = new State(),
                              DONT_CARE = new State();
    
	private static Icon tristateIcon = UtilResource.createImageIcon(RalvinixCheckBox.class, "tristateCheckbox.png");
	private static Icon tristateDisabledIcon = UtilResource.createImageIcon(RalvinixCheckBox.class, "tristateDisabledCheckbox.png");    
    private static Icon alternateTristateIcon = UtilResource.createImageIcon(RalvinixCheckBox.class, "tristateCheckboxQuestionMark.png");
    private static Icon alternateTristateDisabledIcon = UtilResource.createImageIcon(RalvinixCheckBox.class, "tristateDisabledCheckboxQuestionMark.png");
    
    private boolean useAlternateTristateIcon = false;
    
    /**
     * Replaced in the constructor by the given initial state; the constructors without a State
     * argument end up with NOT_SELECTED.
     */
    private State state = DONT_CARE;
    private LinkedList<ActionListener> actionListenerList = new LinkedList<ActionListener>();
    
    /**
     * Listeners go to the private list, not the button, so they run only after the internal
     * listener has updated state, and getState inside them sees the new value.
     */
    @Override
    public void addActionListener(ActionListener listener) {
    	actionListenerList.add(listener);
    }

    public RalvinixTristateCheckbox(String text, Icon icon, State initial)
    {
        super(text, icon);
        
        setState(initial);

        // Add a listener for when the mouse is clicked
        super.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Determine which state to go to next
                if (isSelected()) state = SELECTED;
                else state = NOT_SELECTED;
                
				for (ActionListener actionListener : actionListenerList) {
					// Null listeners are kept in the list but skipped here.
					if(actionListener != null) {
						actionListener.actionPerformed(e);
					}
				}
            }
        });
        
    }
    public RalvinixTristateCheckbox(String text, State initial)
    {
        this(text, null, initial); // default
    }
    public RalvinixTristateCheckbox(String text)
    {
        this(text, NOT_SELECTED);
    }
    public RalvinixTristateCheckbox()
    {
        this(null);
    }
    public RalvinixTristateCheckbox(int aPosX,int aPosY)
    {
    	this(null);
    	setSize(RalvinixCommon.RalvinixCheckBoxDefDimension);
		setLocation(aPosX,aPosY);
    }    
    public void setState(State state)
    {
        this.state = state;
        // DONT_CARE, or null, leaves the selection flag as it was, so the underlying box keeps its
        // last checked look beneath the tristate icon.
        if (state == NOT_SELECTED)
            setSelected(false);
        else
		if (state == SELECTED)
            setSelected(true);
        repaint();
    }

    public State getState()
    {
        return state;
    }

    /*
     * If the paramter is true, then the tristate icon used is a question mark that looks like the Mitel Skyton style checkbox
     * 
     * If the parameter is false, then the tristate icon is the rectangle filled with a '-' symbol like the Ralvinix style checkbox.
     */
    public void useQuestionMarkAsTristate(boolean useQuestionMark)
    {
    	// Takes effect on the next paint; no repaint is requested here.
    	useAlternateTristateIcon = useQuestionMark;
    }
    
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        // If we are in the indeterminate state, draw a tristate icon
        if (state == DONT_CARE)
        {
            if (isEnabled())
            {
            	if (useAlternateTristateIcon) {
            		// Icons are drawn at a fixed 4,4 offset over the painted checkbox, regardless
            		// of text or alignment.
            		alternateTristateIcon.paintIcon(this, g, 4, 4);
            	}
            	else {
            		tristateIcon.paintIcon(this, g, 4, 4);
            	}
            }
            else
            {
            	if (useAlternateTristateIcon) {
            		alternateTristateDisabledIcon.paintIcon(this, g, 4, 4);
            	}
            	else {
            		tristateDisabledIcon.paintIcon(this, g, 4, 4);
            	}
            }
        }
    }
}
