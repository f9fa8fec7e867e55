/*
 * Callbacks ConfiguratorTable uses to report the clicked or selected record, or null.
 */
package com.ralvinix.omilibgui;

import com.ralvinix.omilib.DataRecord;

public interface ConfiguratorTableEventInterface {

	public void processTableMouseClick(DataRecord dr);
	public void processTableMouseDoubleClick(DataRecord dr);
	public void processTableSelectionChanged(DataRecord dr);

}
