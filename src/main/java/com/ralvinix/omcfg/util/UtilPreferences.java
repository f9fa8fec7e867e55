/*
 * Keeps the configurator's user settings in static fields and moves them to and from two
 * java.util.prefs nodes under the user root: one for general settings and one for the login
 * history of systems. For most settings, a read method loads its key into a field, callers use
 * getters and setters in between, and a write method puts the field back. readPreferences and
 * writePreferences batch the general keys, and writePreferences flushes both nodes. The login
 * history is four ten-slot string arrays (address, user name, system name, sync view image path),
 * which setOmmLoginData reorders together so that the current login sits at slot 0. Table column
 * widths, column selections, table filters and a list of listeners polled by collectPreferences
 * are held only in memory here.
 */
package com.ralvinix.omcfg.util;

import static com.ralvinix.omcfg.util.UtilConvert.bitSet2ByteArray;
import static com.ralvinix.omcfg.util.UtilConvert.byteArray2BitSet;
import static com.ralvinix.util.UtilSpy.spyError;
import static com.ralvinix.util.UtilSpy.spyOut;
import static com.ralvinix.util.UtilSpy.SpyIdEnum.GUI_GEN_INFO;

import com.ralvinix.omcfg.util.UtilFilterTable.TableFilter;
import com.ralvinix.omcfg.util.UtilLocale.LanguageType;
import com.ralvinix.omcfg.util.UtilLocale.RegionType;
import com.ralvinix.omilib.Hex;

import java.awt.Dimension;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class UtilPreferences {
	/**
	 * Each constant's name is the key string in the general node, so renaming a constant leaves
	 * the value stored under the old name unread.
	 */
	private enum GeneralKeyTypeEnum {
		ApplicationHeight,
		ApplicationWidth,
		HaveBluetooth,
		HaveConference,
		HaveDigitTreatment,
		HaveExternalUserData,
		HaveFACs,
		HaveLDAP,
		HaveLocating,
		HaveOMP,
		HavePagingAreas,
		HavePPFirmwareUpdate,
		HaveRFPEnrolment,
		HaveRTPPortBaseCnf,
		HaveSIP,
		HaveSecureSIP,
		HaveSNMP,
		HaveSRTP,
		HaveTZones,
		HaveUnboundDevices,
		HaveUserMonitoring,
		HaveVideo,
		HaveVoiceMailNumber,
		HaveXML,
		HaveXMLCorpDir,
		HaveXMLDynamic,
		Language,
		OmmVersion,
		Permissions,
		Region,
		RemainingStarts,
		GeneralBooleanSettingIds,
		SpyClassInfo,
		SpyIds,
		WarningIds;
	}

	/**
	 * Key names that removeObsoletePreferences deletes from the general node on every
	 * readPreferences call; nothing else in this class reads them.
	 */
	private enum ObsoleteGeneralKeyTypeEnum {
		HaveSIPStimulus,
		HaveUMO,
		HaveHCM,
		HaveConferencing, 
		HaveDetailedSubscription,
		BtdFilter,	
		BtBeaconFilter,
		PpDevFilter,
		PpFilter,
		PpUserFilter,
		RfpFilter,
		VideoDevFilter,
		TableFilterActiveBtBeacon,
		TableFilterActivePp,
		TableFilterActivePpDev,
		TableFilterActivePpUser,
		TableFilterActiveRfp,
		TableFilterActiveVideoDev,
		TableFilterValBtBeacon,
		TableFilterValPp,
		TableFilterValPpDev,
		TableFilterValPpUser,
		TableFilterValRfp,
		TableFilterValVideoDev;
	}

	/**
	 * The ordinal indexes tableColumnsWidthArray, and the array is sized by the constant count, so
	 * adding a constant adds a slot automatically.
	 */
	public static enum TableColumnsWidthKeyTypeEnum { 
		TableColumnsWidthAlarmTriggerConfig, TableColumnsWidthAlarmTriggerMonitor, 
		TableColumnsWidthBtBeaconConfig, TableColumnsWidthBtBeaconMonitor, TableColumnsWidthBtBeaconPlacement,
		TableColumnsWidthConferenceRoomConfig,  TableColumnsWidthConferenceRoomMonitor,
		TableColumnsWidthCorpDirConfig, TableColumnsWidthCorpDirMonitor,
		TableColumnsWidthDigitTreatmentConfig, TableColumnsWidthDigitTreatmentMonitor, TableColumnsWidthLdapConfig, TableColumnsWidthLdapMonitor,
		TableColumnsWidthPpConfig, TableColumnsWidthPpMonitor, 
		TableColumnsWidthPpDevConfig, TableColumnsWidthPpDevMonitor, TableColumnsWidthPpUserConfig, TableColumnsWidthPpUserMonitor, 
		TableColumnsWidthRfpCapture, TableColumnsWidthRfpConfig, TableColumnsWidthRfpExport, TableColumnsWidthRfpImport, 
		TableColumnsWidthRfpMonitor, TableColumnsWidthRfpPlacement, TableColumnsWidthRfpQualityIp, 
		TableColumnsWidthRfpQualityMediaStream, TableColumnsWidthRfpQualitySync,
		TableColumnsWidthSystemEventLog, TableColumnsWidthSystemUserAccountConfig, TableColumnsWidthSystemUserAccountMonitor,
		TableColumnsWidthSiteConfig, TableColumnsWidthSiteMonitor,
		TableColumnsWidthVideoDevConfig, TableColumnsWidthVideoDevMonitor,
		TableColumnsWidthWlanClients, TableColumnsWidthWlanConfig,  TableColumnsWidthWlanMonitor,
		TableColumnsWidthXmlApplConfig, TableColumnsWidthXmlApplMonitor }

	/**
	 * The ordinal indexes tableColumnsSelectionArray, which holds one BitSet per constant.
	 */
	public static enum TableColSelectKeyTypeEnum { 
		TableColSelectPpConfig, 
		TableColSelectPpMonitor, 
		TableColSelectPpUserConfig, 
		TableColSelectPpUserMonitor,
		TableColSelectPpDevConfig,
		TableColSelectPpDevMonitor,
		TableColSelectRfpCapture,
		TableColSelectRfpConfig,
		TableColSelectRfpImport,
		TableColSelectRfpExport,
		TableColSelectRfpMonitor,	
		TableColSelectRfpExportSet,
		TableColSelectRfpPlacement,
		TableColSelectRfpQualityIp,
		TableColSelectRfpQualityMediaStream,
		TableColSelectRfpQualitySync,
		TableColSelectBtBeaconConfig, 
		TableColSelectBtBeaconMonitor, 
		TableColSelectBtBeaconPlacement,
		TableColSelectSiteConfig,
		TableColSelectSiteMonitor,
		TableColSelectVideoDevConfig,
		TableColSelectVideoDevMonitor,
		TableColSelectWlanProfileConfig,
		TableColSelectWlanProfileMonitor }

	/**
	 * The ordinal indexes tableFilterArray, which holds one TableFilter per constant.
	 */
	public static enum TableFilterValuesKeyTypeEnum {
		TableFilterValuesBtBeaconConfig, 
		TableFilterValuesBtBeaconMonitor, 
		TableFilterValuesBtBeaconPlacement, 
		TableFilterValuesPpConfig, 
		TableFilterValuesPpMonitor, 
		TableFilterValuesPpDevConfig, 
		TableFilterValuesPpDevMonitor,
		TableFilterValuesPpUserConfig, 
		TableFilterValuesRfpConfig, 
		TableFilterValuesRfpMonitor, 
		TableFilterValuesRfpPlacement, 
		TableFilterValuesVideoDevConfig,
		TableFilterValuesVideoDevMonitor }

	/**
	 * One key per history slot in the system node; the constant count fixes the length of
	 * ommSystemNameArray and so how many past systems are kept.
	 */
	private enum SystemNameKeyTypeEnum {
		OmmSystemName1,
		OmmSystemName2,
		OmmSystemName3,
		OmmSystemName4,
		OmmSystemName5,
		OmmSystemName6,
		OmmSystemName7,
		OmmSystemName8,
		OmmSystemName9,
		OmmSystemName10;
	}

	/**
	 * The constant count fixes the length of ommAddressArray; slot n maps to key OmmAddress(n+1).
	 */
	private enum AddressKeyTypeEnum {
		OmmAddress1,
		OmmAddress2,
		OmmAddress3,
		OmmAddress4,
		OmmAddress5,
		OmmAddress6,
		OmmAddress7,
		OmmAddress8,
		OmmAddress9,
		OmmAddress10;
	}

	/**
	 * Sized and keyed like the address keys, so user name slot n belongs to address slot n.
	 */
	private enum UserNameKeyTypeEnum {
		OmmUserName1,
		OmmUserName2,
		OmmUserName3,
		OmmUserName4,
		OmmUserName5,
		OmmUserName6,
		OmmUserName7,
		OmmUserName8,
		OmmUserName9,
		OmmUserName10;
	}

	/**
	 * Sized and keyed like the address keys, so image path slot n belongs to address slot n.
	 */
	private enum SyncViewImagePathKeyTypeEnum {
		SyncViewImagePath1,
		SyncViewImagePath2,
		SyncViewImagePath3,
		SyncViewImagePath4,
		SyncViewImagePath5,
		SyncViewImagePath6,
		SyncViewImagePath7,
		SyncViewImagePath8,
		SyncViewImagePath9,
		SyncViewImagePath10;
	}

	/**
	 * Both nodes are opened when the class loads; Preferences.node creates a missing node, so
	 * these fields are never null.
	 */
	static Preferences prefsGeneral = Preferences.userRoot().node("/com/mitel/omcfg/general");
	static Preferences prefsSystem = Preferences.userRoot().node("/com/mitel/omcfg/system");
	/**
	 * Null until the matching read method runs; setOmmLoginData, setOmmSystemName and the write
	 * methods index these arrays and throw NullPointerException if called first.
	 */
	private static String[] ommSystemNameArray = null;
	private static String[] ommAddressArray = null;
	private static String[] ommUserNameArray = null;
	private static String[] syncViewImagePathArray = null;
	/**
	 * Index 0 holds the language code and index 1 the region code; both stay null until readLocale
	 * finds the keys or setLocale fills them.
	 */
	private static String[] localeArray = new String[2];
	private static boolean spyClassInfo = false;
	/**
	 * Null until readSpyIds finds a non-empty key or setSpyIds is called; the getter returns this
	 * same object, so callers change the stored set directly.
	 */
	private static BitSet spyIdBitSet = null;
	/**
	 * Stays 0 unless readRemainingStarts parses a value; an unparseable stored value also resets
	 * it to 0.
	 */
	private static int remainingStarts = 0;
	private static BitSet generalBooleanSettingIdBitSet = null;
	private static BitSet warningIdBitSet = null;
	/**
	 * Starts at 0 by 0; readAppSize sets height and width separately, so a missing key leaves that
	 * dimension at its previous value.
	 */
	private static Dimension appSize = new Dimension();
	private static boolean openRespAttribsChanged = false;
	private static boolean monitoringPermissionChanged = false;
	public static final boolean tableColumnsWidthInPreferences = false;
	/**
	 * One row per width key constant; each row is null until setTableColumnsWidth stores an array.
	 */
	private static int[][] tableColumnsWidthArray = new int[TableColumnsWidthKeyTypeEnum.values().length][];
	/**
	 * Slots are null until setTableColumnsSelection fills them.
	 */
	private static BitSet[] tableColumnsSelectionArray = new BitSet[TableColSelectKeyTypeEnum.values().length];
	/**
	 * Slots are null until setTableFilterValues fills them.
	 */
	private static TableFilter[] tableFilterArray = new TableFilter[TableFilterValuesKeyTypeEnum.values().length];

	public static void checkOpenRespAttribs() {
	}

	public static boolean isOpenRespAttribsChanged() {
		return openRespAttribsChanged;
	}

	public static boolean isMonitoringPermissionChanged() {
		return monitoringPermissionChanged;
	}

	/**
	 * Removes only keys that currently hold a value, so running it again on an already cleaned
	 * node changes nothing.
	 */
	public static void removeObsoletePreferences() {
		for (int i = 0; i < ObsoleteGeneralKeyTypeEnum.values().length; i++) {
			String val = ObsoleteGeneralKeyTypeEnum.values()[i].name();
			if (prefsGeneral.get(val, null) != null) {
				prefsGeneral.remove(val);
			}
		}
	}

	/**
	 * Copies the stored strings verbatim, without validation; a missing key leaves null in its
	 * slot, and getLocale later turns that into the en_US fallback.
	 */
	public static void readLocale() {
		localeArray[0] = prefsGeneral.get(GeneralKeyTypeEnum.Language.name(), null);
		if (localeArray[0] != null) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.Language.name() + "' = '" + localeArray[0] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.Language.name() + "' not found");
		}
		localeArray[1] = prefsGeneral.get(GeneralKeyTypeEnum.Region.name(), null);
		if (localeArray[1] != null) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.Region.name() + "' = '" + localeArray[1] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.Region.name() + "' not found");
		}
	}
	
	/**
	 * Preferences.put throws NullPointerException on a null value, so both slots must be set (by
	 * getLocale, setLocale or readLocale finding both keys) before this runs.
	 */
	public static void writeLocale() {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.Language.name() + "' = '" + localeArray[0] + "'");
		prefsGeneral.put(GeneralKeyTypeEnum.Language.name(), localeArray[0]);
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.Region.name() + "' = '" + localeArray[1] + "'");
		prefsGeneral.put(GeneralKeyTypeEnum.Region.name(), localeArray[1]);
	}
	
	/**
	 * Builds a Locale only when both codes are non-empty and each names a LanguageType and
	 * RegionType constant; otherwise it logs an error and returns en_US. The fallback is also
	 * written into localeArray, so a following writeLocale stores it. Example: a language code
	 * with no matching LanguageType constant fails valueOf, the method returns en_US, and
	 * localeArray becomes [en, US].
	 */
	public static Locale getLocale() {
		Locale loc = null;
		Locale locTemp = null;
		if (localeArray[0] != null && !localeArray[0].isEmpty() &&
			localeArray[1] != null && !localeArray[1].isEmpty()) {
			loc = new Locale(localeArray[0], localeArray[1]);
			try {
				// valueOf is called only for its exception and the returned constants are
				// discarded; any failure sends control to the catch.
				LanguageType.valueOf(localeArray[0]);
				RegionType.valueOf(localeArray[1]);
			} catch (Exception e) {
				locTemp = loc;
				localeArray[0] = LanguageType.en.name();
				localeArray[1] = RegionType.US.name();
				loc = new Locale(localeArray[0], localeArray[1]);
				spyError(GUI_GEN_INFO, UtilLocale.class, "Locale '" + locTemp.toString() + "' invalid and set to '" + loc.toString() + "'");
			}
		} else {
			localeArray[0] = LanguageType.en.name();
			localeArray[1] = RegionType.US.name();
			loc = new Locale(localeArray[0], localeArray[1]);
			spyError(GUI_GEN_INFO, UtilLocale.class, "Language or region missing and locale set to '" + loc.toString() + "'");
		}
		return loc;
	}

	/**
	 * Locale.getCountry returns an empty string for a locale without a country, and getLocale
	 * treats that as missing and falls back to en_US. A null argument throws NullPointerException.
	 */
	public static void setLocale(Locale loc) {
		localeArray[0] = loc.getLanguage();
		localeArray[1] = loc.getCountry();
	}
	
	/**
	 * The key holds the bit set as hex text; decodeHex turns it into bytes and byteArray2BitSet
	 * rebuilds the set. A missing or empty key leaves spyIdBitSet unchanged.
	 */
	public static void readSpyIds() {
		String spyIds = prefsGeneral.get(GeneralKeyTypeEnum.SpyIds.name(), null);
		if (spyIds != null && !spyIds.isEmpty()) {
			spyIdBitSet = byteArray2BitSet(Hex.decodeHex(spyIds.toCharArray()));
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.SpyIds.name() + "' = " + spyIdBitSet);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.SpyIds.name() + "' not found");
		}
	}
	
	/**
	 * Inverse of readSpyIds: the set is packed into bytes with bitSet2ByteArray and stored as hex
	 * text, so both directions depend on the same UtilConvert byte layout.
	 */
	public static void writeSpyIds() {
		byte[] bytes = bitSet2ByteArray(spyIdBitSet);
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.SpyIds.name() + "' = " + spyIdBitSet);
		prefsGeneral.put(GeneralKeyTypeEnum.SpyIds.name(), String.valueOf(Hex.encodeHex(bytes)));
	}
	
	public static BitSet getSpyIds() {
		return spyIdBitSet;
	}

	public static void setSpyIds(BitSet spyIds) {
		spyIdBitSet = spyIds;
	}

	/**
	 * Any non-empty stored value counts as true; a missing key does not reset spyClassInfo to
	 * false, so a value set earlier in the run survives.
	 */
	public static void readSpyClassInfo() {
		String key = prefsGeneral.get(GeneralKeyTypeEnum.SpyClassInfo.name(), null);
		if (key != null && !key.isEmpty()) {
			spyClassInfo = true;
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.SpyClassInfo.name() + "' = " + spyClassInfo);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.SpyClassInfo.name() + "' not found");
		}
	}
	
	/**
	 * True is stored as "1", and false is stored by removing the key, which readSpyClassInfo then
	 * reports as not found.
	 */
	public static void writeSpyClassInfo() {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.SpyClassInfo.name() + "' = " + spyClassInfo);
		if (spyClassInfo) {
			prefsGeneral.put(GeneralKeyTypeEnum.SpyClassInfo.name(), "1");
		} else {
			prefsGeneral.remove(GeneralKeyTypeEnum.SpyClassInfo.name());
		}
	}
	
	public static boolean getSpyClassInfo() {
		return spyClassInfo;
	}

	public static void setSpyClassInfo(boolean spyClassInfo2) {
		spyClassInfo = spyClassInfo2;
	}
	
	/**
	 * readPreferences does not call this method, so it must be invoked separately.
	 */
	public static void readRemainingStarts() {
		String start = prefsGeneral.get(GeneralKeyTypeEnum.RemainingStarts.name(), null);
		if (start != null && !start.isEmpty()) {
			try {
				remainingStarts = Integer.parseInt(start);
				spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.RemainingStarts.name() + "' = " + remainingStarts);
			} catch (NumberFormatException e) {
				remainingStarts = 0;
				spyError(GUI_GEN_INFO, UtilPreferences.class, "Number format exception when reading pref key '" + GeneralKeyTypeEnum.RemainingStarts.name() + "' = '" + start + "'");
			}
		} else {
			// With the key missing, spy ids are cleared and class info is turned off only if
			// readSpyIds has already produced a set; if this runs first, the branch only logs.
			if (spyIdBitSet != null) {
				spyIdBitSet.clear();
				spyClassInfo = false;
			}
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.RemainingStarts.name() + "' not found");
		}
	}
	
	/**
	 * Stored as decimal text, which readRemainingStarts parses back with Integer.parseInt.
	 */
	public static void writeRemainingStarts() {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.RemainingStarts.name() + "' = " + remainingStarts);
		prefsGeneral.put(GeneralKeyTypeEnum.RemainingStarts.name(), String.valueOf(remainingStarts));
	}
	
	public static int getRemainingStarts() {
		return remainingStarts;
	}

	public static void setRemainingStarts(int remStart) {
		remainingStarts = remStart;
	}

	/**
	 * Uses the same hex-encoded bit set format as readSpyIds; a missing or empty key leaves the
	 * field as it was, which is null on first use.
	 */
	public static void readGeneralBooleanSettingIds() {
		String generalSetting = prefsGeneral.get(GeneralKeyTypeEnum.GeneralBooleanSettingIds.name(), null);
		if (generalSetting != null && !generalSetting.isEmpty()) {
			generalBooleanSettingIdBitSet = byteArray2BitSet(Hex.decodeHex(generalSetting.toCharArray()));
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.GeneralBooleanSettingIds.name() + "' = " + generalBooleanSettingIdBitSet);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.GeneralBooleanSettingIds.name() + "' not found");
		}
	}
	
	/**
	 * Packs the bits with bitSet2ByteArray and stores them as the hex text that
	 * readGeneralBooleanSettingIds decodes.
	 */
	public static void writeGeneralBooleanSettingIds() {
		byte[] genBootSttgBytes = bitSet2ByteArray(generalBooleanSettingIdBitSet);
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.GeneralBooleanSettingIds.name() + "' = " + generalBooleanSettingIdBitSet);
		prefsGeneral.put(GeneralKeyTypeEnum.GeneralBooleanSettingIds.name(), String.valueOf(Hex.encodeHex(genBootSttgBytes)));
	}
	
	public static BitSet getGeneralBooleanSettingIds() {
		return generalBooleanSettingIdBitSet;
	}
	
	public static void setGeneralBooleanSettingIds(BitSet generalBooleans) {
		generalBooleanSettingIdBitSet = generalBooleans;
	}
	
	/**
	 * Uses the same hex bit set format; a missing or empty key keeps warningIdBitSet unchanged.
	 */
	public static void readWarningIds() {
		String warningIds = prefsGeneral.get(GeneralKeyTypeEnum.WarningIds.name(), null);
		if (warningIds != null && !warningIds.isEmpty()) {
			warningIdBitSet = byteArray2BitSet(Hex.decodeHex(warningIds.toCharArray()));
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.WarningIds.name() + "' = " + warningIdBitSet);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.WarningIds.name() + "' not found");
		}
	}
	
	public static void writeWarningIds() {
		byte[] warningBytes = bitSet2ByteArray(warningIdBitSet);
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.WarningIds.name() + "' = " + warningIdBitSet);
		prefsGeneral.put(GeneralKeyTypeEnum.WarningIds.name(), String.valueOf(Hex.encodeHex(warningBytes)));
	}
	
	public static BitSet getWarningIds() {
		return warningIdBitSet;
	}
	
	public static void setWarningIds(BitSet warningIds) {
		warningIdBitSet = warningIds;
	}
	
	/**
	 * Each dimension is read on its own; a non-numeric stored value makes Integer.parseInt throw
	 * NumberFormatException, and this method does not catch it.
	 */
	public static void readAppSize() {
		String height = prefsGeneral.get(GeneralKeyTypeEnum.ApplicationHeight.name(), null);
		if (height != null && !height.isEmpty()) {
			appSize.height = Integer.parseInt(height);
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.ApplicationHeight.name() + "' = " + appSize.height);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.ApplicationHeight.name() + "' not found");
		}
		String widht = prefsGeneral.get(GeneralKeyTypeEnum.ApplicationWidth.name(), null);
		if (widht != null && !widht.isEmpty()) {
			appSize.width = Integer.parseInt(widht);
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + GeneralKeyTypeEnum.ApplicationWidth.name() + "' = " + appSize.width);
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + GeneralKeyTypeEnum.ApplicationWidth.name() + "' not found");
		}
	}
	
	/**
	 * putInt stores the decimal text of each number, which readAppSize parses back.
	 */
	public static void writeAppSize() {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.ApplicationHeight.name() + "' = " + appSize.height);
		prefsGeneral.putInt(GeneralKeyTypeEnum.ApplicationHeight.name(), appSize.height);
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + GeneralKeyTypeEnum.ApplicationWidth.name() + "' = " + appSize.width);
		prefsGeneral.putInt(GeneralKeyTypeEnum.ApplicationWidth.name(), appSize.width);
	}
	
	public static Dimension getAppSize() {
		return appSize;
	}

	/**
	 * Keeps the caller's Dimension reference, so later changes to that object show through
	 * getAppSize and writeAppSize.
	 */
	public static void setAppSize(Dimension dim) {
		appSize = dim;
	}

	/**
	 * Allocates a fresh ten-slot array on each call and fills it from key 1 upward until the first
	 * missing key; an empty string does not stop this loop. Example: keys 1 and 2 present and key
	 * 3 missing gives [n1, n2, null, ...].
	 */
	public static void readOmmSystemNames() {
		int i = 0;
		ommSystemNameArray = new String[SystemNameKeyTypeEnum.values().length];
		for (SystemNameKeyTypeEnum key : SystemNameKeyTypeEnum.values() ) {
			ommSystemNameArray[i] = prefsSystem.get(key.name(), null);
			if (ommSystemNameArray[i] == null)	break;
			i++;
		}
		if (ommSystemNameArray[0] != null) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + SystemNameKeyTypeEnum.OmmSystemName1.name() + "' = '" + ommSystemNameArray[0] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + SystemNameKeyTypeEnum.OmmSystemName1.name() + "' not found");
		}
	}

	/**
	 * Writes slots in order until the first null or the end of the array, so empty names inserted
	 * by setOmmLoginData are saved as empty values. Keys past the last written slot are left in
	 * the node.
	 */
	public static void writeOmmSystemNames() {
		int i = 0;
		for (SystemNameKeyTypeEnum key : SystemNameKeyTypeEnum.values() ) {
			if (i >= ommSystemNameArray.length || ommSystemNameArray[i] == null) break;
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + key.name() + "' = '" + ommSystemNameArray[i] + "'");
			prefsSystem.put(key.name(), ommSystemNameArray[i]);
			i++;
		}
	}

	public static String[] getOmmSystemNames() {
		return ommSystemNameArray; 
	}

	/**
	 * Replaces slot 0, which after setOmmLoginData belongs to the current login.
	 */
	public static void setOmmSystemName(String sysName) {
		ommSystemNameArray[0] = sysName;
	}

	/**
	 * Stops at the first null or empty path; an empty stored value stays in its slot, and the
	 * slots after it remain null.
	 */
	public static void readSyncViewImagePaths() {
		int i = 0;
		syncViewImagePathArray = new String[SyncViewImagePathKeyTypeEnum.values().length];
		for (SyncViewImagePathKeyTypeEnum key : SyncViewImagePathKeyTypeEnum.values() ) {
			syncViewImagePathArray[i] = prefsSystem.get(key.name(), null);
			if (syncViewImagePathArray[i] == null || syncViewImagePathArray[i].isEmpty())	break;
			i++;
		}
		if (syncViewImagePathArray[0] != null && !syncViewImagePathArray[0].isEmpty()) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + SyncViewImagePathKeyTypeEnum.SyncViewImagePath1.name() + "' = '" + syncViewImagePathArray[0] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + SyncViewImagePathKeyTypeEnum.SyncViewImagePath1.name() + "' not found");
		}
	}

	/**
	 * Stops only at null, so empty paths are written back as empty strings.
	 */
	public static void writeSyncViewImagePaths() {
		int i = 0;
		for (SyncViewImagePathKeyTypeEnum key : SyncViewImagePathKeyTypeEnum.values() ) {
			if (i >= syncViewImagePathArray.length || syncViewImagePathArray[i] == null) break;
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + key.name() + "' = '" + syncViewImagePathArray[i] + "'");
			prefsSystem.put(key.name(), syncViewImagePathArray[i]);
			i++;
		}
	}

	/**
	 * After setOmmLoginData, slot 0 is the current login's path; this throws NullPointerException
	 * before readSyncViewImagePaths has run.
	 */
	public static String getSyncViewImagePath() {
		return syncViewImagePathArray[0];
	}

	public static void setSyncViewImagePath(String pathName) {
		syncViewImagePathArray[0] = pathName;
	}

	/**
	 * An empty stored address ends the scan, but that slot keeps the empty string while later
	 * slots stay null.
	 */
	public static void readOmmAddresses() {
		int i = 0;
		ommAddressArray = new String[AddressKeyTypeEnum.values().length];
		for (AddressKeyTypeEnum key : AddressKeyTypeEnum.values()) {
			ommAddressArray[i] = prefsSystem.get(key.name(), null);
			if (ommAddressArray[i] == null || ommAddressArray[i].isEmpty())	break;
			i++;
		}
		if (ommAddressArray[0] != null && !ommAddressArray[0].isEmpty()) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + AddressKeyTypeEnum.OmmAddress1.name() + "' = '" + ommAddressArray[0] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + AddressKeyTypeEnum.OmmAddress1.name() + "' not found");
		}
	}

	/**
	 * Stops at null or empty, so no empty address is saved; it also removes the OmmVersion key
	 * from the general node every time it runs.
	 */
	public static void writeOmmAddresses() {
		int i = 0;
		for (AddressKeyTypeEnum key : AddressKeyTypeEnum.values()) {
			if (i >= ommAddressArray.length || ommAddressArray[i] == null || ommAddressArray[i].isEmpty()) break;
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + key.name() + "' = '" + ommAddressArray[i] + "'");
			prefsSystem.put(key.name(), ommAddressArray[i]);
			i++;
		}
		prefsGeneral.remove(GeneralKeyTypeEnum.OmmVersion.name());
	}

	public static String[] getOmmAdresses() {
		return ommAddressArray;
	}

	/**
	 * Uses the same scan as readOmmAddresses, so an empty stored user name ends the list.
	 */
	public static void readOmmUserNames() {
		int i = 0;
		ommUserNameArray = new String[UserNameKeyTypeEnum.values().length];
		for (UserNameKeyTypeEnum key : UserNameKeyTypeEnum.values()) {
			ommUserNameArray[i] = prefsSystem.get(key.name(), null);
			if (ommUserNameArray[i] == null || ommUserNameArray[i].isEmpty())	break;
			i++;
		}
		if (ommUserNameArray[0] != null && !ommUserNameArray[0].isEmpty()) {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Reading pref key '" + UserNameKeyTypeEnum.OmmUserName1.name() + "' = '" + ommUserNameArray[0] + "'");
		} else {
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Pref key '" + UserNameKeyTypeEnum.OmmUserName1.name() + "' not found");
		}
	}

	/**
	 * Like writeOmmAddresses, this stops at an empty name, so the user names list can end earlier
	 * than the system names list.
	 */
	public static void writeOmmUserNames() {
		int i = 0;
		for (UserNameKeyTypeEnum key : UserNameKeyTypeEnum.values() ) {
			if (i >= ommUserNameArray.length || ommUserNameArray[i] == null || ommUserNameArray[i].isEmpty()) break;
			spyOut(GUI_GEN_INFO, UtilPreferences.class, "Writing pref key '" + key.name() + "' = '" + ommUserNameArray[i] + "'");
			prefsSystem.put(key.name(), ommUserNameArray[i]);
			i++;
		}
	}

	public static String[] getOmmUserNames() { 
		return ommUserNameArray; 
	}

	/**
	 * Builds the lookup key as addr, or as addr:port when a port is given (for example "host" with
	 * port 8080 becomes "host:8080"), then searches slots up to the first null. All four history
	 * arrays must have been read first.
	 */
	public static void setOmmLoginData(String addr, Integer port, String userName) {
		boolean match = false;
		int i = 0;
		String ommAddress = addr;
		if (port != null) {
			ommAddress = ommAddress + ":" + port.toString();
		}
		// When the loop ends, i is the matching slot, the first null slot, or the array length
		// when the array is full and nothing matched.
		for (; i < ommAddressArray.length; i++) {
			if (ommAddressArray[i] != null)	{
				if (ommAddressArray[i].equals(ommAddress)) {
					match = true;
					break;
				}
			} else {
				break;
			}
		}
		// For a known address, a changed user name replaces the stored one, and then that slot is
		// rotated to the front of all four arrays. Example: addresses [a, b, c, null, ...] with
		// login c match at i = 2, and each array becomes [c, a, b, ...] with later slots
		// untouched.
		if (match == true) {
			if (!Objects.equals(ommUserNameArray[i], userName)) {
				ommUserNameArray[i] = userName;
			}
			if (i > 0) {
				moveFirstPosition(SystemDataTypeEnum.Address, i);
				moveFirstPosition(SystemDataTypeEnum.UserName, i);
				moveFirstPosition(SystemDataTypeEnum.SystemName, i);
				moveFirstPosition(SystemDataTypeEnum.SyncViewImagePath, i);
			}
		} else {
			// For a new address, the address and user name go to slot 0 of their arrays, with an
			// empty system name and image path, and older entries shift down one; a full array
			// drops its last entry.
			insertFirstPosition(SystemDataTypeEnum.Address, ommAddress);
			insertFirstPosition(SystemDataTypeEnum.UserName, userName);
			insertFirstPosition(SystemDataTypeEnum.SystemName, "");
			insertFirstPosition(SystemDataTypeEnum.SyncViewImagePath, "");
		}
	}

	/**
	 * Reads only general node values; obsolete keys are removed first, and the history arrays and
	 * remaining starts need their own read calls.
	 */
	public static void readPreferences() {
		removeObsoletePreferences();
		readLocale();
		readSpyClassInfo();
		readSpyIds();
		readGeneralBooleanSettingIds();
		readWarningIds();
		readAppSize();
	}

	/**
	 * The general values are put first so that the flush below includes them; writeLocale needs
	 * localeArray filled.
	 */
	public static void writePreferences() {
		writeLocale();
		writeSpyClassInfo();
		writeSpyIds();
		writeGeneralBooleanSettingIds();
		writeWarningIds();
		writeAppSize();
		try {
			// When both general and system children exist under the omcfg path checked here, that
			// parent node and all its descendants are removed and the removal is flushed; a
			// BackingStoreException is ignored.
			if (Preferences.userRoot().nodeExists("/com/ralvinix/omcfg/general") && Preferences.userRoot().nodeExists("/com/ralvinix/omcfg/system")) {
				Preferences pref = Preferences.userRoot().node("/com/ralvinix/omcfg");
				pref.removeNode();
				pref.flush();
			}
		} catch (BackingStoreException e) {
		}
		try {
			// The flush forces pending puts and removals of both nodes to the backing store; a
			// failure is only logged, and the in-memory values stay as they are.
			prefsSystem.flush();
			prefsGeneral.flush();
		} catch (BackingStoreException e) {
			spyError(GUI_GEN_INFO, UtilPreferences.class, "Flushing prefs failed");
		}
	}

	/**
	 * Rotates the prefix 0..pos right by one, so element pos lands at 0 and slots after pos keep
	 * their places. Example: pos = 2 on [a, b, c, d] gives [c, a, b, d]. pos must lie inside the
	 * array.
	 */
	private static void moveFirstPosition(SystemDataTypeEnum type, int pos) {
		int i = 0; 
		String temp = null;
		String[] arr;
		switch (type) {
		case SystemName:
			arr = ommSystemNameArray;
			break;
		case Address:
			arr = ommAddressArray;
			break;
		case UserName:
			arr = ommUserNameArray;
			break;
		case SyncViewImagePath:
			arr = syncViewImagePathArray;
			break;
		default:
			return;
		}
		temp = arr[pos];
		for (i = pos; i > 0; i--) {
			arr[i] = arr[i - 1];
		}
		arr[0] = temp;
	}

	/**
	 * Finds the first null slot, or the last index when no slot is null, shifts everything before
	 * it down one and puts elem at 0. Example: x into [a, b, null, ...] gives [x, a, b, null,
	 * ...]; a full ten-slot array loses its tenth entry. Each array finds its own stopping slot,
	 * so the four arrays stay aligned only while they are filled to the same length.
	 */
	private static void insertFirstPosition(SystemDataTypeEnum type, String elem) {
		int i = 0; 
		int j = 0;
		String[] arr;
		switch (type) {
		case SystemName:
			arr = ommSystemNameArray;
			break;
		case Address:
			arr = ommAddressArray;
			break;
		case UserName:
			arr = ommUserNameArray;
			break;
		case SyncViewImagePath:
			arr = syncViewImagePathArray;
			break;
		default:
			return;
		}
		// This loop has an empty body and only advances i; the arr.length-1 cap keeps the shift
		// from writing past the end.
		for (i = 0; i < arr.length-1 && arr[i] != null; i++);
		j = i;
		for (i = j; i > 0; i--) {
			arr[i] = arr[i - 1];
		}
		arr[0] = elem;
	}

	/**
	 * Selects which history array moveFirstPosition and insertFirstPosition work on; any other
	 * value makes them return without changes.
	 */
	private enum SystemDataTypeEnum {
		SystemName,
		Address,
		UserName,
		SyncViewImagePath;
	}
	
	/**
	 * Returns 0 before readOmmSystemNames has run and 10 afterwards, because that read always
	 * allocates one slot per system name key.
	 */
	public static int getOmmSystemNameArrayLength() {
		int maxNumSys = 0;
		if (ommSystemNameArray != null) maxNumSys = ommSystemNameArray.length;
		return maxNumSys;
	}
	
	// Stores Listener for setting prefs
	
	private static LinkedList<PreferenceInterface> listenerList = new LinkedList<PreferenceInterface>();

	/**
	 * Callback that collectPreferences invokes on every registered listener.
	 */
	public interface PreferenceInterface {
		public void setPreference();
	}

	/**
	 * Appends without checking for duplicates or null; a listener added twice is called twice, and
	 * a null is kept but skipped later.
	 */
	public static void registerPreferenceInterfaceListener(PreferenceInterface pi) {
		listenerList.add(pi);
	}
	
	// Interface for collection of Panel Preferences
	
	public static void collectPreferences() {
		// Runs listeners in registration order; registering a listener from inside setPreference
		// during this loop makes the LinkedList iterator throw ConcurrentModificationException.
		if (listenerList.size() != 0) {
			for (PreferenceInterface pi : listenerList) {
				if (pi != null) pi.setPreference();
			}
		}
	}
	
	// Interface for setting/getting Preferences
	
	public static int[] getTableColumnsWidth(TableColumnsWidthKeyTypeEnum type) {
		// Returns the stored array itself, or null if nothing was set; these widths exist only in
		// memory for the current run.
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Get pref key '" + type);
		return tableColumnsWidthArray[type.ordinal()];
	}
	
	/**
	 * Keeps the caller's array reference, so later edits to it change the stored widths;
	 * writePreferences does not save them.
	 */
	public static void setTableColumnsWidth(TableColumnsWidthKeyTypeEnum type, int[] arr) {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Set pref key '" + type);
		tableColumnsWidthArray[type.ordinal()] = arr;
	}

	public static BitSet getTableColumnsSelection(TableColSelectKeyTypeEnum type) {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Get pref key '" + type);
		// Returns the stored BitSet itself, or null if none was set.
		return tableColumnsSelectionArray[type.ordinal()];
	}
	
	public static void setTableColumnsSelection(TableColSelectKeyTypeEnum type, BitSet colSel) {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Set pref key '" + type);
		// Stores the caller's reference; it is not written to the preference nodes.
		tableColumnsSelectionArray[type.ordinal()] = colSel;
	}
	
	public static TableFilter getTableFilterValues(TableFilterValuesKeyTypeEnum type) {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Get pref key '" + type);
		// Returns the stored filter, or null if none was set for this key.
		return tableFilterArray[type.ordinal()];
	}

	public static void setTableFilterValues(TableFilterValuesKeyTypeEnum type, TableFilter filter) {
		spyOut(GUI_GEN_INFO, UtilPreferences.class, "Set pref key '" + type);
		// Replaces this key's filter in memory only; passing null clears it.
		tableFilterArray[type.ordinal()] = filter;
	}

}
