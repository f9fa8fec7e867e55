package com.ralvinix.omcfg.util;

import java.util.BitSet;
import java.util.EnumSet;

/**
 * Collects several general boolean settings that can be changed via different preference dialogs and stores them into preferences.
 *
 */
public class UtilGeneralBooleanSettings {

	/**
	 * enum to separate the different general boolean settings that can be enabled or disabled
	 */
	public enum SettingIdsEnum {
		/**
		 * If active, the rows of the table 'Columns Selection Dialog' are sorted alphabetically
		 */
		TABLE_COL_SELECTION_SORTED_ALPHABETICALLY("TXT_TABLE_COLUMNS_SELECTION_DIALOG_SORTED_ALPHABETICALLY", false); 
		public String text; 
		/**
		 * The state lives in the enum constant, so it is shared by the whole application.
		 */
		private boolean enabled;
		SettingIdsEnum(String text, boolean enabled) {
			this.text = text;
			this.enabled = enabled;
		}
		/**
		 * change status of a single general boolean setting
		 *
		 * @param enabled general boolean setting 
		 */
		private void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		/**
		 * check if single general boolean setting is enabled or disabled
		 *
		 * @return enabled or disabled state of general boolean setting
		 */
		private boolean isEnabled() {
			return enabled;
		}
		/**
		 * returns TXT_ENUM name of the single general boolean setting
		 *
		 * @return TXT_ENUM name of the single general boolean setting
		 */
		private String getText() {
			return text;
		}
	}

	/**
	 * Setting all current general boolean settings to ON(true) or OFF(false) and 
	 * stores setting into preferences file.
	 *
	 * @param setOfAllIds general boolean settings to filter from
	 */
	public static void setSetting(BitSet setOfAllIds) {
		
		int nIdx = 0;
		// Bit n is the n-th constant in declaration order. Reordering or inserting constants
		// changes the meaning of stored settings, so append new ones at the end.
		for (SettingIdsEnum settingElem : EnumSet.allOf(SettingIdsEnum.class)) {
			settingElem.setEnabled(setOfAllIds.get(nIdx++));
		}
		
		// The passed BitSet is stored unchanged, including any bits beyond the known settings.
		UtilPreferences.setGeneralBooleanSettingIds(setOfAllIds);
	}
	
	/**
	 * Returns (set of) current enabled/disabled general boolean settings
	 *
	 * @return all currently general boolean settings
	 */
	private static BitSet getSetting() {
		BitSet activeSettingIds = new BitSet();
		int nIdx = 0;
		for (SettingIdsEnum settingElem : EnumSet.allOf(SettingIdsEnum.class)) {
			if (settingElem.isEnabled())
				activeSettingIds.set(nIdx);
			nIdx++;
		}
		
		return activeSettingIds;
	}

	/**
	 * Sets a single general boolean setting ON(true) or OFF(false) 
	 * @param settingId ID of the enum-set (SettingIdsEnum)
	 * @param enabled new status of the single settings
	 */
	public static void setSingleId(SettingIdsEnum settingId, boolean enabled) {
		settingId.setEnabled(enabled);
		// Every single change writes the full set to preferences.
		UtilPreferences.setGeneralBooleanSettingIds(getSetting());
	}
	/**
	 * Returns enable/disable status of single general boolean setting
	 *
	 * @param settingId general boolean setting that is required to get status
	 * @return enable/disable status of the general boolean setting
	 */
	public static boolean getSingleId(SettingIdsEnum settingId) {
		return settingId.isEnabled();
	}
	
	public static String getSingleIdText(SettingIdsEnum settingId) {
		return settingId.getText();
	}

	/**
	 * Inits general boolean settings (from preferences or sets it)
	 */
	public static void init() {
		
		BitSet bitSetOfGeneralSettings = UtilPreferences.getGeneralBooleanSettingIds();
		// Nothing is stored yet, so the enum defaults are persisted.
		if (bitSetOfGeneralSettings == null) {
			UtilPreferences.setGeneralBooleanSettingIds(getSetting());
		}
		else {
			setSetting(bitSetOfGeneralSettings);
		}
	}
	
}
