/*
 * Lazily loads and caches the Swing icons used across the GUI, so each image is normally read once
 * and later calls get back the same ImageIcon instance. Public getters named for a meaning, such
 * as warning, error or active, forward to private loaders named for the image. Each loader checks
 * its static field for null, loads through UtilResource.createImageIcon relative to this class on
 * first use, and stores the result. Sized getters pick a cache slot by GuiUtilIconSizeEnum. A
 * second group of public methods builds fixed-order arrays of small icons once and caches them, so
 * a caller can choose an icon by index.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.util.UtilResource;

import javax.swing.ImageIcon;

/**
 * Has only static members and is never instantiated here; every cache field starts null, is filled
 * by the first call of its getter, and is never cleared.
 */
public class GuiUtilIcon {

	/**
	 * Requested icon size. Loaders that keep two slots treat anything but IconSizeSmall as medium.
	 * Loaders that keep three send IconSizeLarge through their default branch to a separate
	 * 32-named file.
	 */
	public enum GuiUtilIconSizeEnum {
		IconSizeSmall, IconSizeMedium, IconSizeLarge;
	}

	/**
	 * One cache slot per image and size. Null means not loaded yet, so a slot whose load returned
	 * null is tried again on the next call.
	 */
	private static ImageIcon iconRalvinix630dWave = null;
	private static ImageIcon iconRalvinix630dAdd = null;
	private static ImageIcon iconAxialisBlueArrowLeft = null;
	private static ImageIcon iconAxialisBlueArrowLeftRight = null;
	private static ImageIcon iconAxialisBlueArrowRight = null;
	private static ImageIcon iconAxialisBlueGear = null;
	private static ImageIcon iconAxialisBlueSearch = null;
	private static ImageIcon iconAxialisBlueWrite = null;
	private static ImageIcon iconAxialisBluePp = null;
	private static ImageIcon iconAxialisBluePlayReverse = null;
	private static ImageIcon iconAxialisBluePlay = null;
	private static ImageIcon iconAxialisDatabase = null;
	private static ImageIcon iconAxialisDeleteSmall = null;
	private static ImageIcon iconAxialisDeleteMedium = null;
	private static ImageIcon iconAxialisDeleteLarge = null;
	private static ImageIcon iconAxialisDeleteMailSmall = null;
	private static ImageIcon iconAxialisDeleteMailMedium = null;
	private static ImageIcon iconAxialisDeleteGreySmall = null;
	private static ImageIcon iconAxialisDeleteGreyMedium = null;
	private static ImageIcon iconAxialisDocAdd = null;
	private static ImageIcon iconAxialisFolderAdd = null;
	private static ImageIcon iconAxialisHelpSmall = null;
	private static ImageIcon iconAxialisHelpMedium = null;
	private static ImageIcon iconAxialisHelpLarge = null;
	private static ImageIcon iconAxialisInfoSmall = null;
	private static ImageIcon iconAxialisInfoMedium = null;
	private static ImageIcon iconAxialisInfoLarge = null;
	private static ImageIcon iconAxialisKey = null;
	private static ImageIcon iconAxialisKeyGrey = null;
	private static ImageIcon iconAxialisOKSmall = null;
	private static ImageIcon iconAxialisOKMedium = null;
	private static ImageIcon iconAxialisOKGreySmall = null;
	private static ImageIcon iconAxialisOKGreyMedium = null;
	private static ImageIcon iconAxialisNextSmall = null;
	private static ImageIcon iconAxialisNextMedium = null;
	private static ImageIcon iconAxialisSearchSmall = null;
	private static ImageIcon iconAxialisSearchMedium = null;
	private static ImageIcon iconAxialisTimeSmall = null;
	private static ImageIcon iconAxialisTimeMedium = null;
	private static ImageIcon iconAxialisTrendDown = null;
	private static ImageIcon iconAxialisTrendUp = null;
	private static ImageIcon iconAxialisWarningSmall = null;
	private static ImageIcon iconAxialisWarningMedium = null;
	private static ImageIcon iconAxialisWarningLarge = null;
	private static ImageIcon iconAxialisForbiddenSmall = null;
	private static ImageIcon iconAxialisForbiddenMedium = null;
	private static ImageIcon iconLed24Connect = null;
	private static ImageIcon iconLed24DisconnectSmall = null;
	private static ImageIcon iconLed24DisconnectMedium = null;
	private static ImageIcon iconBusy = null;
	private static ImageIcon iconDivider = null;
	private static ImageIcon iconSpacer = null;
	private static ImageIcon iconEye = null;

	/**
	 * Cached icon arrays. Each is allocated by the first call of its builder and afterwards
	 * returned as the same array object, so an element one caller overwrites is seen by every
	 * later caller.
	 */
	private static ImageIcon[] iconArrayInactiveOK = null;
	private static ImageIcon[] iconArrayInactiveError = null;
	private static ImageIcon[] iconArrayErrorActive = null;
	private static ImageIcon[] iconArrayErrorErrorActive = null;
	private static ImageIcon[] iconArrayInactiveOKError = null;
	private static ImageIcon[] iconArrayInactiveWarning = null;
	private static ImageIcon[] iconArrayErrorSearchSearchActive = null;
	private static ImageIcon[] iconArraySpacerActive = null;
	private static ImageIcon[] iconArrayInactiveErrorSearchSearchActive = null;
	private static ImageIcon[] iconArrayDigitTreatmentDirection = null;
	private static ImageIcon[] iconArrayInactiveOKWarningError = null;
	private static ImageIcon[] iconArrayUserMonitoringState = null;
	private static ImageIcon[] iconArrayFirmwareDownloadStatus = null;
	private static ImageIcon[] iconArray_Inactive_OKInactive_Ok = null;
	private static ImageIcon[] iconArray_Inactive_OKInactive_Error_Ok = null;
	private static ImageIcon[] iconArray_Disconnect_OK_Error = null;
	private static ImageIcon[] iconArray_Disconnect_OK_Eye_Error = null;

    
// public interface (by icon)
	public static ImageIcon getIconWarning(GuiUtilIconSizeEnum guise) {
		// Meaning-named getters only delegate, so the image behind a meaning is chosen in one
		// place. Icons fetched through different meanings can still be one shared instance when
		// they reach the same loader.
		return getIconAxialisWarning(guise);
	}    

	public static ImageIcon getIconError(GuiUtilIconSizeEnum guise) {
		// Error maps to the switch-based delete loader; with a null size that switch throws
		// NullPointerException, while the if-based loaders fall through to their medium slot
		// instead.
		return getIconAxialisDelete(guise);
	}    
	
	public static ImageIcon getIconErrorMail(GuiUtilIconSizeEnum guise) {
		// The mail variant keeps only small and medium slots, so IconSizeLarge returns the medium
		// instance here.
		return getIconAxialisDeleteMail(guise);
	}    
	
	public static ImageIcon getIconDownload(GuiUtilIconSizeEnum guise) {
		// Download reuses the next image; as with the other two-slot loaders, Large and Medium
		// give the same object.
		return getIconAxialisNext(guise);
	}    
	
	public static ImageIcon getIconHelp(GuiUtilIconSizeEnum guise) {
		return getIconAxialisHelp(guise);
	}    
	
	public static ImageIcon getIconInfo(GuiUtilIconSizeEnum guise) {
		return getIconAxialisInfo(guise);
	}    
	
	public static ImageIcon getIconInactive(GuiUtilIconSizeEnum guise) {
		// Inactive uses the grey delete image, which keeps two slots; Large falls back to the
		// medium slot rather than a larger file.
		return getIconAxialisDeleteGrey(guise);
	} 
	
	public static ImageIcon getIconActive(GuiUtilIconSizeEnum guise) {
		// Active and OK reach the same loader and therefore the same cached object per size:
		// getIconActive(IconSizeSmall) == getIconOK(IconSizeSmall) is true.
		return getIconAxialisOK(guise);
	} 
	
	public static ImageIcon getIconOK(GuiUtilIconSizeEnum guise) {
		return getIconAxialisOK(guise);
	} 
	
	public static ImageIcon getIconOKInactive(GuiUtilIconSizeEnum guise) {
		// Grey OK, used as the middle state in the three- and four-entry OK arrays further down.
		return getIconAxialisOKGrey(guise);
	} 
	
	public static ImageIcon getIconWait(GuiUtilIconSizeEnum guise) {
		return getIconAxialisTime(guise);
	} 
	
	public static ImageIcon getIconBlocked(GuiUtilIconSizeEnum guise) {
		return getIconAxialisForbidden(guise);
	} 
	
	public static ImageIcon getIconSearch(GuiUtilIconSizeEnum guise) {
		return getIconAxialisSearch(guise);
	} 
	
	public static ImageIcon getIconDisconnected(GuiUtilIconSizeEnum guise) {
		// Same loader as the first entry of the two Disconnect arrays, so those entries are this
		// very instance when Small is asked.
		return getIconLed24Disconnect(guise);
	} 
	
	
	
	/**
	 * Unsized getters map to a single cache slot each, with no size parameter to choose from.
	 */
	public static ImageIcon getIconDocumentAdd() {
		return getIconAxialisDocAdd();
	} 
	
	public static ImageIcon getIconFolderAdd() {
		return getIconAxialisFolderAdd();
	} 
	
	public static ImageIcon getIconArrowLeft() {
		// Left and right arrows come from the blue play images, not from the blue arrow images
		// used by the digit treatment array.
		return getIconAxialisBluePlayReverse();
	} 
	
	public static ImageIcon getIconArrowRight() {
		return getIconAxialisBluePlay();
	} 
	
	public static ImageIcon getIconUp() {
		return getIconAxialisTrendUp();
	} 
	
	public static ImageIcon getIconDown() {
		return getIconAxialisTrendDown();
	} 

	public static ImageIcon getLeafIcon() {
		// Shares the loader, and so the cached instance, with getIconArrowRight.
		return getIconAxialisBluePlay();	
	}
	
	public static ImageIcon getIconPlaceHolder() {
		// The spacer serves as the empty entry at index 0 of the spacer and user monitoring arrays
		// and index 7 of the firmware array.
		return getIconSpacer();
	} 
	
	public static ImageIcon getIconConnected() {
		return getIconLed24Connect();
	} 

	public static ImageIcon getIconBusy() {
		// Delegates to a private loader with a leading underscore, because a second no-argument
		// method named getIconBusy cannot exist in the same class.
		return _getIconBusy();
	} 
	
	public static ImageIcon getIconEncryptionActive() {
		return getIconAxialisKey();
	} 
		
	public static ImageIcon getIconEncryptionInactive() {
		return getIconAxialisKeyGrey();
	} 

	public static ImageIcon getIconDivider() {
		// Same underscore pattern as the busy icon, for the same naming reason.
		return _getIconDivider();
	} 

	public static ImageIcon getIconPpSubscription() {
		// Both Pp icons are loaded with the extra arguments 15, 15, the same pair as the key and
		// eye icons.
		return getIconRalvinix630dWave();
	} 
	
	public static ImageIcon getIconPpAutoCreate() {
		return getIconRalvinix630dAdd();
	} 

	public static ImageIcon getIconConfigMode() {
		// The three mode icons below are loaded with 32, 32; the Pp configuration mode icon uses
		// 24, 24.
		return getIconAxialisBlueGear();
	} 


	public static ImageIcon getIconMonitorMode() {
		return getIconAxialisBlueSearch();
	} 


	public static ImageIcon getIconPlanningMode() {
		return getIconAxialisBlueWrite();
	} 


	public static ImageIcon getIconPpConfMode() {
		return getIconAxialisBluePp();
	} 


	public static ImageIcon getIconEye() {
		// Also used unsized at index 2 of the Disconnect, OK, Eye, Error array.
		return getIconEyePng();
	} 

	
// public interface (by icon arrays)
	
	public static ImageIcon[] getIconArrayInactiveActive() {
		// Index 0 is the small grey delete (inactive), index 1 the small OK (active). Building
		// only inside this null check means the array is made once.
		if (iconArrayInactiveOK == null) {
			iconArrayInactiveOK = new ImageIcon[2];
			// Entries come through the public getters, so they are the same objects those getters
			// return. A null from a loader stays in the array for good, because the array is never
			// rebuilt.
			iconArrayInactiveOK[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOK[1] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveOK;
	} // getIconArrayInactiveActive

	public static ImageIcon[] getIconArrayInactiveError() {
		// Two entries: index 0 inactive, index 1 error, both small.
		if (iconArrayInactiveError == null) {
			iconArrayInactiveError = new ImageIcon[2];
			iconArrayInactiveError[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveError[1] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveError;
	} // getIconArrayInactiveError

	public static ImageIcon[] getIconArrayErrorActive() {
		// Error at index 0, active at index 1; the reverse of the inactive-active pair's second
		// slot.
		if (iconArrayErrorActive == null) {
			iconArrayErrorActive = new ImageIcon[2];
			iconArrayErrorActive[0] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorActive[1] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayErrorActive;
	} // getIconArrayErrorActive

	public static ImageIcon[] getIconArrayErrorErrorActive() {
		// Three slots where indices 0 and 1 hold the same error instance, so two index values show
		// one picture; index 2 is active.
		if (iconArrayErrorErrorActive == null) {
			iconArrayErrorErrorActive = new ImageIcon[3];
			iconArrayErrorErrorActive[0] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorErrorActive[1] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorErrorActive[2] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayErrorErrorActive;
	} // getIconArrayErrorErrorActive

	public static ImageIcon[] getIconInactiveOKError() {
		// Same kind of icons as the inactive-error pair plus OK, ordered inactive 0, OK 1, error
		// 2.
		if (iconArrayInactiveOKError == null) {
			iconArrayInactiveOKError = new ImageIcon[3];
			iconArrayInactiveOKError[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOKError[1] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOKError[2] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveOKError;
	} // getIconInactiveOKError

	public static ImageIcon[] getIconArrayInactiveWarning() {
		// Index 0 inactive, index 1 small warning.
		if (iconArrayInactiveWarning == null) {
			iconArrayInactiveWarning = new ImageIcon[2];
			iconArrayInactiveWarning[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveWarning[1] = getIconWarning(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveWarning;
	} // getIconArrayInactiveWarning

	public static ImageIcon[] getIconArrayErrorSearchSearchActive() {
		// Four entries: error at 0, the same search instance at both 1 and 2, active at 3.
		if (iconArrayErrorSearchSearchActive == null) {
			iconArrayErrorSearchSearchActive = new ImageIcon[4];
			iconArrayErrorSearchSearchActive[0] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorSearchSearchActive[1] = getIconSearch(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorSearchSearchActive[2] = getIconSearch(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayErrorSearchSearchActive[3] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayErrorSearchSearchActive;
	} // getIconArrayErrorSearchSearchActive

	public static ImageIcon[] getIconArraySpacerActive() {
		// The spacer at index 0 is the unsized placeholder, while index 1 is the small active
		// icon.
		if (iconArraySpacerActive == null) {
			iconArraySpacerActive = new ImageIcon[2];
			iconArraySpacerActive[0] = getIconPlaceHolder();
			iconArraySpacerActive[1] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArraySpacerActive;
	} // getIconArraySpacerActive

	public static ImageIcon[] getIconArrayInactiveErrorSearchSearchActive() {
		// Index 0 holds inactive, and the error, search, search, active sequence of the array
		// above follows at indices 1 to 4. For example, index 3 is search here but active there.
		if (iconArrayInactiveErrorSearchSearchActive == null) {
			iconArrayInactiveErrorSearchSearchActive = new ImageIcon[5];
			iconArrayInactiveErrorSearchSearchActive[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveErrorSearchSearchActive[1] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveErrorSearchSearchActive[2] = getIconSearch(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveErrorSearchSearchActive[3] = getIconSearch(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveErrorSearchSearchActive[4] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveErrorSearchSearchActive;
	} // getIconArrayInactiveErrorSearchSearchActive

	
	public static ImageIcon[] getIconArrayDigitTreatmentDirection() {
		// Built from the arrow and database loaders rather than from status icons. Their extra
		// size arguments differ: 19, 13 for the double arrow, 13, 13 for each single arrow and 12,
		// 12 for the database image.
		if (iconArrayDigitTreatmentDirection == null) {
			iconArrayDigitTreatmentDirection = new ImageIcon[4];
			iconArrayDigitTreatmentDirection[0] = getIconAxialisBlueArrowLeftRight();
			iconArrayDigitTreatmentDirection[1] = getIconAxialisBlueArrowRight();
			iconArrayDigitTreatmentDirection[2] = getIconAxialisBlueArrowLeft();
			iconArrayDigitTreatmentDirection[3] = getIconAxialisDatabase();
		}

		return iconArrayDigitTreatmentDirection;
	} // getIconArrayDigitTreatmentDirection

	
	public static ImageIcon[] getIconInactiveOKWarningError() {
		// Order is inactive 0, OK 1, warning 2, error 3, all small.
		if (iconArrayInactiveOKWarningError == null) {
			iconArrayInactiveOKWarningError = new ImageIcon[4];
			iconArrayInactiveOKWarningError[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOKWarningError[1] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOKWarningError[2] = getIconWarning(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayInactiveOKWarningError[3] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayInactiveOKWarningError;
	} // getIconInactiveOKWarningError

	public static ImageIcon[] getIconArrayUserMonitoringState() {
		// Five entries: spacer 0, active 1, warning 2, error 3, error mail 4; for example index 4
		// yields the small delete mail icon.
		if (iconArrayUserMonitoringState == null) {
			iconArrayUserMonitoringState = new ImageIcon[5];
			iconArrayUserMonitoringState[0] = getIconPlaceHolder();
			iconArrayUserMonitoringState[1] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayUserMonitoringState[2] = getIconWarning(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayUserMonitoringState[3] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayUserMonitoringState[4] = getIconErrorMail(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArrayUserMonitoringState;
	} // getIconArrayUserMonitoringState
	
	public static ImageIcon[] getIconArrayFirmwareDownloadStatus() {
		// Eight entries, one per index 0 to 7: active, wait, download, blocked, error, search,
		// disconnected, and the spacer. An index of 7 therefore shows the placeholder, and 6 the
		// small disconnect image.
		if (iconArrayFirmwareDownloadStatus == null) {
			iconArrayFirmwareDownloadStatus = new ImageIcon[8];
			iconArrayFirmwareDownloadStatus[0] = getIconActive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[1] = getIconWait(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[2] = getIconDownload(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[3] = getIconBlocked(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[4] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[5] = getIconSearch(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[6] = getIconDisconnected(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArrayFirmwareDownloadStatus[7] = getIconPlaceHolder();
		}  

		return iconArrayFirmwareDownloadStatus;
	} // getIconArrayFirmwareDownloadStatus
	
	
	public static ImageIcon[] getIconArray_Inactive_OKInactive_OK() {
		// Index 0 inactive, 1 grey OK, 2 OK, all small.
		if (iconArray_Inactive_OKInactive_Ok == null) {
			iconArray_Inactive_OKInactive_Ok = new ImageIcon[3];
			iconArray_Inactive_OKInactive_Ok[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Inactive_OKInactive_Ok[1] = getIconOKInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Inactive_OKInactive_Ok[2] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArray_Inactive_OKInactive_Ok;
	} // getIconArray_Inactive_OKInactive_OK
	
	public static ImageIcon[] getIconArray_Inactive_OKInactive_Error_OK() {
		// As the three-entry array above, with error inserted at index 2, which moves OK to index
		// 3.
		if (iconArray_Inactive_OKInactive_Error_Ok == null) {
			iconArray_Inactive_OKInactive_Error_Ok = new ImageIcon[4];
			iconArray_Inactive_OKInactive_Error_Ok[0] = getIconInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Inactive_OKInactive_Error_Ok[1] = getIconOKInactive(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Inactive_OKInactive_Error_Ok[2] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Inactive_OKInactive_Error_Ok[3] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArray_Inactive_OKInactive_Error_Ok;
	} // getIconArray_Inactive_OKInactive_Error_OK
	
	public static ImageIcon[] getIconArray_Disconnect_OK_Error() {
		// Calls the disconnect loader directly rather than getIconDisconnected; both give the same
		// small instance.
		if (iconArray_Disconnect_OK_Error == null) {
			iconArray_Disconnect_OK_Error = new ImageIcon[3];
			iconArray_Disconnect_OK_Error[0] = getIconLed24Disconnect(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Disconnect_OK_Error[1] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Disconnect_OK_Error[2] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArray_Disconnect_OK_Error;
	} // getIconArray_Disconnect_OK_Error
	
	public static ImageIcon[] getIconArray_Disconnect_OK_Eye_Error() {
		// Index 2 is the unsized eye icon, loaded with 15, 15, among small icons loaded with 10,
		// 10.
		if (iconArray_Disconnect_OK_Eye_Error == null) {
			iconArray_Disconnect_OK_Eye_Error = new ImageIcon[4];
			iconArray_Disconnect_OK_Eye_Error[0] = getIconLed24Disconnect(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Disconnect_OK_Eye_Error[1] = getIconOK(GuiUtilIconSizeEnum.IconSizeSmall);
			iconArray_Disconnect_OK_Eye_Error[2] = getIconEye();
			iconArray_Disconnect_OK_Eye_Error[3] = getIconError(GuiUtilIconSizeEnum.IconSizeSmall);
		}

		return iconArray_Disconnect_OK_Eye_Error;
	} // getIconArray_Disconnect_OK_Eye_Error

	
	// private interface  by icon
	
	private static ImageIcon getIconAxialisDelete(GuiUtilIconSizeEnum guise) {
		// Three slots. Small and Medium both read axialis_delete_16.png: Small passes 10, 10 as
		// extra arguments and Medium uses the two-argument overload. IconSizeLarge reads the
		// 32-named file with 24, 24.
		ImageIcon icon = null;
		
		// Switching on a null enum value throws NullPointerException before any branch runs.
		switch (guise) {
		case IconSizeSmall:
			// Once a non-null icon is stored, this check skips the load on every later call for
			// this size.
			if (iconAxialisDeleteSmall == null) {
				iconAxialisDeleteSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_16.png", 10, 10);
			}
			
			icon = iconAxialisDeleteSmall;
			break;

		case IconSizeMedium:
			if (iconAxialisDeleteMedium == null) {
				iconAxialisDeleteMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_16.png");
			}
			
			icon = iconAxialisDeleteMedium;
			break;
			
		// With three enum constants, only IconSizeLarge reaches this default branch.
		default:
			if (iconAxialisDeleteLarge == null) {
				iconAxialisDeleteLarge = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_32.png", 24, 24);
			}
			
			icon = iconAxialisDeleteLarge;
			break;
		}
		
		return icon;
	} // getIconAxialisDelete
	
	
	/**
	 * Only two slots, so default sends Medium and Large to the same medium instance; Small passes
	 * 10, 10.
	 */
	private static ImageIcon getIconAxialisDeleteMail(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		switch (guise) {
		case IconSizeSmall:
			if (iconAxialisDeleteMailSmall == null) {
				iconAxialisDeleteMailSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_mail_16.png", 10, 10);
			}
			
			icon = iconAxialisDeleteMailSmall;
			break;

		default:
			if (iconAxialisDeleteMailMedium == null) {
				iconAxialisDeleteMailMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_mail_16.png");
			}
			
			icon = iconAxialisDeleteMailMedium;
			break;
		}
		
		return icon;
	} // getIconAxialisDeleteMail
	
	/**
	 * Same two-slot pattern as the mail loader: Small uses 10, 10 and any other size shares one
	 * medium instance.
	 */
	private static ImageIcon getIconAxialisNext(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		switch (guise) {
		case IconSizeSmall:
			if (iconAxialisNextSmall == null) {
				iconAxialisNextSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_next_16.png", 10, 10);
			}
			
			icon = iconAxialisNextSmall;
			break;

		default:
			if (iconAxialisNextMedium == null) {
				iconAxialisNextMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_next_16.png");
			}
			
			icon = iconAxialisNextMedium;
			break;
		}
		
		return icon;
	} // getIconAxialisNext
	
	
	/**
	 * Three-slot pattern like the delete loader: Small and Medium read the 16-named file, and
	 * Large reads the 32-named file with 24, 24.
	 */
	private static ImageIcon getIconAxialisInfo(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		switch (guise) {
		case IconSizeSmall:
			if (iconAxialisInfoSmall == null) {
				iconAxialisInfoSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_info_16.png", 10, 10);
			}
			
			icon = iconAxialisInfoSmall;
			break;

		case IconSizeMedium:
			if (iconAxialisInfoMedium == null) {
				iconAxialisInfoMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_info_16.png");
			}
			
			icon = iconAxialisInfoMedium;
			break;
			
		default:
			if (iconAxialisInfoLarge == null) {
				iconAxialisInfoLarge = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_info_32.png", 24, 24);
			}
			
			icon = iconAxialisInfoLarge;
			break;
		}
		
		return icon;
	} // getIconAxialisInfo
	
	
	/**
	 * Three-slot pattern like the delete loader; a null size throws from the switch.
	 */
	private static ImageIcon getIconAxialisHelp(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		switch (guise) {
		case IconSizeSmall:
			if (iconAxialisHelpSmall == null) {
				iconAxialisHelpSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_help_16.png", 10, 10);
			}
			
			icon = iconAxialisHelpSmall;
			break;

		case IconSizeMedium:
			if (iconAxialisHelpMedium == null) {
				iconAxialisHelpMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_help_16.png");
			}
			
			icon = iconAxialisHelpMedium;
			break;
			
		default:
			if (iconAxialisHelpLarge == null) {
				iconAxialisHelpLarge = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_help_32.png", 24, 24);
			}
			
			icon = iconAxialisHelpLarge;
			break;
		}
		
		return icon;
	} // getIconAxialisHelp
	
	
	/**
	 * Three-slot pattern; the small slot feeds every array that shows a warning.
	 */
	private static ImageIcon getIconAxialisWarning(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		switch (guise) {
		case IconSizeSmall:
			if (iconAxialisWarningSmall == null) {
				iconAxialisWarningSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_warning_16.png", 10, 10);
			}
			
			icon = iconAxialisWarningSmall;
			break;

		case IconSizeMedium:
			if (iconAxialisWarningMedium == null) {
				iconAxialisWarningMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_warning_16.png");
			}
			
			icon = iconAxialisWarningMedium;
			break;
			
		default:
			if (iconAxialisWarningLarge == null) {
				iconAxialisWarningLarge = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_warning_32.png", 24, 24);
			}
			
			icon = iconAxialisWarningLarge;
			break;
		}
		
		return icon;
	} // getIconAxialisWarning
	
	
	/**
	 * If-based: only IconSizeSmall gets its own slot. Medium, Large and null all take the else
	 * branch, so a null size returns the medium icon here instead of throwing.
	 */
	private static ImageIcon getIconAxialisDeleteGrey(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;
		
		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisDeleteGreySmall == null) {
				iconAxialisDeleteGreySmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_grey_16.png", 10, 10);
			}
			
			icon = iconAxialisDeleteGreySmall;
		}
		else {
			if (iconAxialisDeleteGreyMedium == null) {
				iconAxialisDeleteGreyMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_delete_grey_16.png");
			}
			
			icon = iconAxialisDeleteGreyMedium;
		}
		
		return icon;
	} // getIconAxialisDeleteGrey
	
	
	
	/**
	 * Shared by getIconActive and getIconOK, so both small and medium have one instance per size
	 * across the two meanings.
	 */
	private static ImageIcon getIconAxialisOK(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisOKSmall == null) {
				iconAxialisOKSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_ok_16.png", 10, 10);
			}

			icon = iconAxialisOKSmall;
		} else {
			if (iconAxialisOKMedium == null) {
				iconAxialisOKMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_ok_16.png");
			}

			icon = iconAxialisOKMedium;
		}

		return icon;
	} // getIconAxialisOK

	
	/**
	 * Two-slot pattern on axialis_ok_16_grey.png; Small passes 10, 10.
	 */
	private static ImageIcon getIconAxialisOKGrey(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisOKGreySmall == null) {
				iconAxialisOKGreySmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_ok_16_grey.png", 10, 10);
			}

			icon = iconAxialisOKGreySmall;
		} else {
			if (iconAxialisOKGreyMedium == null) {
				iconAxialisOKGreyMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_ok_16_grey.png");
			}

			icon = iconAxialisOKGreyMedium;
		}

		return icon;
	} // getIconAxialisOKGrey
		
	
	/**
	 * Two-slot pattern; only the small slot is used by the firmware array's wait entry.
	 */
	private static ImageIcon getIconAxialisTime(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisTimeSmall == null) {
				iconAxialisTimeSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_time_16.png", 10, 10);
			}

			icon = iconAxialisTimeSmall;
		} else {
			if (iconAxialisTimeMedium == null) {
				iconAxialisTimeMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_time_16.png");
			}

			icon = iconAxialisTimeMedium;
		}

		return icon;
	} // getIconAxialisTime

	
	/**
	 * Two-slot pattern behind getIconBlocked; a null size yields the medium instance.
	 */
	private static ImageIcon getIconAxialisForbidden(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisForbiddenSmall == null) {
				iconAxialisForbiddenSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_forbidden_16.png", 10, 10);
			}

			icon = iconAxialisForbiddenSmall;
		} else {
			if (iconAxialisForbiddenMedium == null) {
				iconAxialisForbiddenMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_forbidden_16.png");
			}

			icon = iconAxialisForbiddenMedium;
		}

		return icon;
	} // getIconAxialisForbidden	

	
	/**
	 * Two-slot pattern; the small instance is placed twice in the search arrays.
	 */
	private static ImageIcon getIconAxialisSearch(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconAxialisSearchSmall == null) {
				iconAxialisSearchSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_search_16.png", 10, 10);
			}

			icon = iconAxialisSearchSmall;
		} else {
			if (iconAxialisSearchMedium == null) {
				iconAxialisSearchMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_search_16.png");
			}

			icon = iconAxialisSearchMedium;
		}

		return icon;
	} // getIconAxialisSearch
	
		
	/**
	 * Two-slot pattern; the small instance backs getIconDisconnected and index 0 of both
	 * Disconnect arrays.
	 */
	private static ImageIcon getIconLed24Disconnect(GuiUtilIconSizeEnum guise) {
		ImageIcon icon = null;

		if (guise == GuiUtilIconSizeEnum.IconSizeSmall) {
			if (iconLed24DisconnectSmall == null) {
				iconLed24DisconnectSmall = UtilResource.createImageIcon(GuiUtilIcon.class, "led24_disconnect_16.png", 10, 10);
			}

			icon = iconLed24DisconnectSmall;
		} else {
			if (iconLed24DisconnectMedium == null) {
				iconLed24DisconnectMedium = UtilResource.createImageIcon(GuiUtilIcon.class, "led24_disconnect_16.png");
			}

			icon = iconLed24DisconnectMedium;
		}

		return icon;
	} // getIconLed24Disconnect
	
	
// private interface
	
	private static ImageIcon getIconAxialisDocAdd() {
		// Unsized loaders keep one slot and call the two-argument overload unless extra arguments
		// are shown.
		if (iconAxialisDocAdd == null) {
			iconAxialisDocAdd = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_doc_add_16.png");
		}

		return iconAxialisDocAdd;
	} // getIconAxialisDocAdd
	
	private static ImageIcon getIconAxialisFolderAdd() {
		if (iconAxialisFolderAdd == null) {
			iconAxialisFolderAdd = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_folder_add_16.png");
		}

		return iconAxialisFolderAdd;
	} // getIconAxialisFolderAdd
	
	
	private static ImageIcon getIconAxialisBluePlayReverse() {
		if (iconAxialisBluePlayReverse == null) {
			// Reads the 32-named play reverse image with 10, 10, the same pair as the small status
			// icons.
			iconAxialisBluePlayReverse = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_play_reverse_32.png", 10, 10);
		}

		return iconAxialisBluePlayReverse;
	} // getIconAxialisBluePlayReverse
	
		
	private static ImageIcon getIconAxialisBluePlay() {
		if (iconAxialisBluePlay == null) {
			// Same file family and arguments as the reverse icon; this instance is shared by the
			// right arrow and the leaf icon.
			iconAxialisBluePlay = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_play_32.png", 10, 10);
		}

		return iconAxialisBluePlay;
	} // getIconAxialisBluePlay
	
	
	private static ImageIcon getIconAxialisTrendUp() {
		if (iconAxialisTrendUp == null) {
			// Unsized, two-argument load, as is the trend down icon below.
			iconAxialisTrendUp = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_trend_up_16.png");
		}

		return iconAxialisTrendUp;
	} // getIconAxialisTrendUp
	
	private static ImageIcon getIconAxialisTrendDown() {
		if (iconAxialisTrendDown == null) {
			iconAxialisTrendDown = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_trend_down_16.png");
		}

		return iconAxialisTrendDown;
	} // getIconAxialisTrendDown
	
	
	private static ImageIcon getIconAxialisBlueArrowLeftRight() {
		if (iconAxialisBlueArrowLeftRight == null) {
			// The only pair here with unequal numbers, 19 then 13; the two single arrows below use
			// 13, 13.
			iconAxialisBlueArrowLeftRight = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_arrow_left_right_16.png", 19, 13);
		}

		return iconAxialisBlueArrowLeftRight;
	} // getIconAxialisBlueArrowLeftRight
	
	private static ImageIcon getIconAxialisBlueArrowRight() {
		if (iconAxialisBlueArrowRight == null) {
			iconAxialisBlueArrowRight = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_arrow_right_16.png", 13, 13);
		}

		return iconAxialisBlueArrowRight;
	} // getIconAxialisBlueArrowRight
	
	private static ImageIcon getIconAxialisBlueArrowLeft() {
		if (iconAxialisBlueArrowLeft == null) {
			iconAxialisBlueArrowLeft = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_arrow_left_16.png", 13, 13);
		}

		return iconAxialisBlueArrowLeft;
	} // getIconAxialisBlueArrowLeft
	
	private static ImageIcon getIconAxialisDatabase() {
		if (iconAxialisDatabase == null) {
			// Loaded with 12, 12 and placed last, at index 3, of the digit treatment array.
			iconAxialisDatabase = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_database_16.png", 12, 12);
		}

		return iconAxialisDatabase;
	} // getIconAxialisDatabase
	
// private interface
		
	private static ImageIcon getIconSpacer() {
		if (iconSpacer == null) {
			// Unsized spacer image behind getIconPlaceHolder.
			iconSpacer = UtilResource.createImageIcon(GuiUtilIcon.class, "spacer_1.png");
		}

		return iconSpacer;
	} // getIconSpacer

	private static ImageIcon getIconLed24Connect() {
		if (iconLed24Connect == null) {
			iconLed24Connect = UtilResource.createImageIcon(GuiUtilIcon.class, "led24_connect_16.png");
		}

		return iconLed24Connect;
	} // getIconLed24Connect
	
	/**
	 * Loads a GIF rather than a PNG, using the two-argument overload.
	 */
	private static ImageIcon _getIconBusy() {
		if (iconBusy == null) {
			iconBusy = UtilResource.createImageIcon(GuiUtilIcon.class, "busy_16.gif");
		}

		return iconBusy;
	} // _getIconBusy
	
	
	private static ImageIcon _getIconDivider() {
		if (iconDivider == null) {
			// Two-argument load, reached only through the public getIconDivider.
			iconDivider = UtilResource.createImageIcon(GuiUtilIcon.class, "divider_16.png");
		}

		return iconDivider;
	} // _getIconDivider
	
	private static ImageIcon getIconAxialisKey() {
		if (iconAxialisKey == null) {
			// Loaded with 15, 15; the grey twin below uses the same pair for the inactive
			// encryption state.
			iconAxialisKey = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_key_16.png", 15, 15);
		}

		return iconAxialisKey;
	} // getIconAxialisKey
	
		
	private static ImageIcon getIconAxialisKeyGrey() {
		if (iconAxialisKeyGrey == null) {
			iconAxialisKeyGrey = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_key_grey_16.png", 15, 15);
		}

		return iconAxialisKeyGrey;
	} // getIconAxialisKeyGrey
	
		
	private static ImageIcon getIconRalvinix630dWave() {
		if (iconRalvinix630dWave == null) {
			// Loaded with 15, 15 like the add variant below; both are reached only through the Pp
			// getters.
			iconRalvinix630dWave = UtilResource.createImageIcon(GuiUtilIcon.class, "ralvinix_630d_wave_16.png", 15, 15);
		}

		return iconRalvinix630dWave;
	} // getIconRalvinix630dWave
	
		
	private static ImageIcon getIconRalvinix630dAdd() {
		if (iconRalvinix630dAdd == null) {
			iconRalvinix630dAdd = UtilResource.createImageIcon(GuiUtilIcon.class, "ralvinix_630d_add_16.png", 15, 15);
		}

		return iconRalvinix630dAdd;
	} // getIconRalvinix630dAdd
	
	private static ImageIcon getIconAxialisBlueGear() {
		if (iconAxialisBlueGear == null) {
			// Reads Settings-36_blue_white.png with 32, 32, the same pair as the search and write
			// mode icons that follow.
			iconAxialisBlueGear = UtilResource.createImageIcon(GuiUtilIcon.class, "Settings-36_blue_white.png", 32, 32);
		}

		return iconAxialisBlueGear;
	} // getIconAxialisBlueGear
	
	private static ImageIcon getIconAxialisBlueSearch() {
		if (iconAxialisBlueSearch == null) {
			iconAxialisBlueSearch = UtilResource.createImageIcon(GuiUtilIcon.class, "Search-36-blue_white.png", 32, 32);
		}

		return iconAxialisBlueSearch;
	} // getIconAxialisBlueSearch
	
	private static ImageIcon getIconAxialisBlueWrite() {
		if (iconAxialisBlueWrite == null) {
			iconAxialisBlueWrite = UtilResource.createImageIcon(GuiUtilIcon.class, "Edit-36_blue_white.png", 32, 32);
		}

		return iconAxialisBlueWrite;
	} // getIconAxialisBlueWrite
	
	private static ImageIcon getIconAxialisBluePp() {
		if (iconAxialisBluePp == null) {
			// Reads the 32-named Pp image with 24, 24, the pair the three-slot loaders use for
			// IconSizeLarge.
			iconAxialisBluePp = UtilResource.createImageIcon(GuiUtilIcon.class, "axialis_blue_pp_32.png", 24, 24);
		}

		return iconAxialisBluePp;
	} // getIconAxialisBluePp
	
	
	private static ImageIcon getIconEyePng() {
		if (iconEye == null) {
			// Loaded with 15, 15 into the single iconEye slot, shared by getIconEye and the
			// Disconnect, OK, Eye, Error array.
			iconEye = UtilResource.createImageIcon(GuiUtilIcon.class, "eye.png", 15, 15);
		}

		return iconEye;
	} // getIconEyePng
	
	
// end class 
} // GuiUtilIcon
