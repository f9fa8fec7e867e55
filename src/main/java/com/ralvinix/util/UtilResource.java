package com.ralvinix.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Utility functions to access resources
 */
public class UtilResource {

	private static final String RESOURCE_PATH = "/resources/";

	/**
	 * Create image icon from resource
	 * @param pcClass
	 * @param pcPath
	 * @return image icon
	 */
    public static ImageIcon createImageIcon(Class<?> pcClass, String pcPath) {
    	
    	// The leading slash makes getResource look from the classpath root, not from the package
    	// of pcClass; "img/a.png" resolves to "/resources/img/a.png".
    	String lcFull = RESOURCE_PATH + pcPath;
    	
        URL lcImageURL = pcClass.getResource(lcFull);
        
        if (lcImageURL != null) {
            return new ImageIcon(lcImageURL);
        } else {
            // A missing resource is logged and null is returned, so callers must check for null.
            UtilSpy.spyError(UtilSpy.SpyIdEnum.GEN_INFO, pcClass, "Loading file '" + lcFull + "' failed");
            return null;
        }
    }
    

	/**
	 * Create image icon from resource with scaling
	 * @param pcClass
	 * @param pcPath
	 * @param pcScaleWidth
	 * @param pcScaleHeight
	 * @return image icon
	 */
    public static ImageIcon createImageIcon(Class<?> pcClass, String pcPath, int pcScaleWidth, int pcScaleHeight) {
    	
    	String lcFull = RESOURCE_PATH + pcPath;

        URL lcImageURL = pcClass.getResource(lcFull);
        
        if (lcImageURL == null) {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.GEN_INFO, pcClass, "Loading file '" + lcFull + "' failed");
            return null;
        }
            
        ImageIcon lcImageIcon = new ImageIcon(lcImageURL);
           
        // Scaling happens only when both sizes are positive; otherwise the icon is returned at its
        // original size.
        if (pcScaleWidth > 0 && pcScaleHeight > 0) {
            Image lcImage = lcImageIcon.getImage();      
                      
            lcImage = lcImage.getScaledInstance(pcScaleWidth, pcScaleHeight, Image.SCALE_SMOOTH);        
            // getScaledInstance returns a plain Image, so a new icon is needed to return the
            // scaled version.
            lcImageIcon = new ImageIcon(lcImage);
        }
        
       return lcImageIcon;
    }
    
	/**
	 * Create Image from resource
	 * @param pcClass
	 * @param pcPath
	 * @return image
	 */
    public static Image createImage(Class<?> pcClass, String pcPath) {
    	
    	String lcFull = RESOURCE_PATH + pcPath;
    	
        URL lcImageURL = pcClass.getResource(lcFull);
        
        if (lcImageURL != null) {
        	ImageIcon lcIcon = new ImageIcon(lcImageURL);
            return lcIcon.getImage();
        } else {
            UtilSpy.spyError(UtilSpy.SpyIdEnum.GEN_INFO, pcClass, "Loading file '" + lcFull + "' failed");
            return null;
        }
    }
}
