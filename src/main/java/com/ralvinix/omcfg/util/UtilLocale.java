package com.ralvinix.omcfg.util;

import com.ralvinix.util.UtilSpy;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utilities to handle different Locale types (languages) 
 *
 */
public class UtilLocale {

	
	private static final String BUNDLE_NAME = "com.ralvinix.omcfg.txt.messages"; //$NON-NLS-1$

	private static ResourceBundle resourceBundle;
			
	
	public static class Languages{
		private String strLanguage;
		private Locale locale;
		
		public Languages(String strLg, Locale lc){
			strLanguage = strLg;
			locale = lc;
		}
		public String getStrLanguage() {
			return strLanguage;
		}
		public Locale getLocale() {
			return locale;
		}
	}	
	
	public enum LanguageType {
		en, de, fr, es		
	}
		
	public enum RegionType {
		US, DE, FR, ES		
	}
	
	/**
	 * These are indices into languages and must match the array order.
	 */
	public static int English = 0;
	public static int German = 1;
	public static int French = 2;
	public static int Spanish = 3;	
	
	public static Languages[] languages = 
	{
		new Languages("English" , new Locale("en", "US")),
		new Languages("Deutsch" , new Locale("de", "DE")),
		new Languages("Fran\u00e7ais" , new Locale("fr", "FR")),
		new Languages("Espa\u00f1ol" , new Locale("es", "ES"))
	};
	
	/**
	 * Inits Locale of program according to last type saved in preferences and sets it appropriately.
	 */
	public static void initLocale() {
		Locale locale = UtilPreferences.getLocale();
		Locale localeBundle = null;
		// getBundle falls back to another locale if none matches. The bundle's getLocale then
		// differs from the requested one.
		resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale); 
		localeBundle = resourceBundle.getLocale();
		if (locale.equals(localeBundle))
			UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilLocale.class, "Locale initialized to '" + localeBundle.toString() + "'");
		else {
			UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilLocale.class, "Locale '" + locale.toString() + "' not found and set to '" + localeBundle.toString() + "'");
			// Stores the locale actually loaded, so the next start finds it directly.
			UtilPreferences.setLocale(localeBundle);
		}	
	}

	/**
	 * Sets Locale of program according to input-parameter and stores setting into preferences.
	 */
	public static void setLocale(Locale locale) {
		resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
		Locale localeBundle = resourceBundle.getLocale();
		if (localeBundle.equals(locale)) {
			UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilLocale.class, "Locale set to '" + localeBundle.toString() + "'");
			UtilPreferences.setLocale(localeBundle);
		}	
		else {
			UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilLocale.class, "Locale not found and set to '" + localeBundle.toString() + "'");
			UtilPreferences.setLocale(localeBundle);
		}
		
	}
	
	/**
	 * Returns String for key in Locale that is set in current configuration.

	 * @param key key in resourceBundle
	 * @return String for key in resourceBundle  
	 */
	public static String getString(String key) {
		try {
			// resourceBundle is set only by initLocale or setLocale, so one of them must run
			// first.
			String strReturn = resourceBundle.getString(key);
			// A leading "!!" is stripped: "!!x" becomes "x", while a value of just "!!" stays as
			// is.
			strReturn = strReturn.length() > 2 && strReturn.charAt(0) == '!'  && strReturn.charAt(1) == '!' ? strReturn.substring(2) : strReturn;
			return strReturn; 
		} catch (MissingResourceException e) {
			// Missing keys are shown as !key! instead of failing.
			return '!' + key + '!';
		}
	}

	/**
	 * Returns String for key in Locale that can be differently to current configuration.

	 * @param key key in resourceBundle
	 * @return String for key in resourceBundle  
	 */
	public static String getStringLanguage(String key, Locale locale) {
		ResourceBundle resourceBundleLanguage;		
		// Loads a separate bundle on each call and leaves the current locale unchanged. A missing
		// bundle throws MissingResourceException here, outside the try.
		resourceBundleLanguage = ResourceBundle.getBundle(BUNDLE_NAME, locale);
		if(resourceBundleLanguage != null) {
			try {
				String strReturn = resourceBundleLanguage.getString(key);
				strReturn = strReturn.length() > 2 && strReturn.charAt(0) == '!'  && strReturn.charAt(1) == '!' ? strReturn.substring(2) : strReturn;
				return strReturn; 
			} catch (MissingResourceException e) {
				return '!' + key + '!';
			}
		}
		else
			return '!' + key + '!';
	}
}
