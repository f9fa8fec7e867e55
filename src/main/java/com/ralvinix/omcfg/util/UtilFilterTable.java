package com.ralvinix.omcfg.util;

import com.ralvinix.omcfg.guiutil.GuiUtilConfiguratorTable;

public class UtilFilterTable {

	public static class FilterItem {
		public Integer col = null;
		public String val = null;
		
		public FilterItem() {}
		public FilterItem(int col, String val) {
			this.col = col;
			this.val = val;
		}
	}
	
	public static class TableFilter {
		
		// maximum number of filter possible
		public final static int MAX_FILTER = 3;
		FilterItem[] filterItem = new FilterItem[MAX_FILTER];
		
		public void deleteFilterItem() {
			for (int i = 0; i < MAX_FILTER; i++) {
				filterItem[i] = null;
			}
		}
		
		public boolean setFilterItem(int nIdx, int nCol, String strVal) {
			if ((nIdx < 0) || (nIdx >= MAX_FILTER))
				return false;
			// An occupied slot is kept and true is still returned. Call deleteFilterItem first to
			// replace items.
			if (filterItem[nIdx] == null)
				filterItem[nIdx] = new FilterItem(nCol, strVal);
			return true;
		}
		
		public FilterItem getFilterItem(int nIdx) {
			if ((nIdx < 0) || (nIdx >= MAX_FILTER))
				return null;
			return filterItem[nIdx];
		}

		public boolean isFilterItemSet(int nIdx) {
			// nIdx must lie within 0..MAX_FILTER-1, since it is not range-checked here.
			if (filterItem[nIdx] != null) {
				return true;
			}
			return false;
		}
		
		protected String buildKeyVal() {
			String strKeyVal = "";
			for (int i = 0; i < MAX_FILTER; i++) {
				if (i > 0)
					strKeyVal = strKeyVal.concat(","); // every slot keeps its place
				if (filterItem[i] != null) {
					// Example: only slot 0 set with column 10 and "abc" gives "000a:abc,,".
					// Columns must stay within 0..0xffff to fit the four hex digits the parser
					// reads.
					strKeyVal = strKeyVal.concat(String.format("%04x:%s", filterItem[i].col, filterItem[i].val));
				}
			}
			
			return strKeyVal;
		}
		
		protected void parseKeyVal(String strKeyVal)
		{
			if (strKeyVal == null) return;
			// a comma inside a value is no separator
			String[] strFilter = strKeyVal.split(",(?=[0-9a-f]{4}:|,|$)", -1);
			if (strFilter == null) return;
			for (int i = 0; i < strFilter.length && i < MAX_FILTER; i++) {
				// An entry needs four hex digits, ':' and at least one value character. An empty
				// value is dropped, and its slot keeps its previous item.
				if (strFilter[i].length() >= 6) {
					int nCol = Integer.parseInt(strFilter[i].substring(0, 4), 16);
					String strVal = strFilter[i].substring(5);
					filterItem[i] = new FilterItem(nCol, strVal);
				}
			}
		}
		
	}
	
	/**
	 * Runs through filter items and sets them in table.
	 * 
	 * @param guiTable target table
	 * @param pColWidths not used
	 * @param filter filter that is set in table
	 * @return 'true' if at least one filter item was set to table
	 */
	public static boolean setFilterItems(GuiUtilConfiguratorTable guiTable, int[] pColWidths, TableFilter filter)
	{
		boolean isSet = false;
		for (int i = 0; i < TableFilter.MAX_FILTER; i++) {
			if (filter.isFilterItemSet(i)) {
				isSet = true;
				guiTable.setFilter(filter.getFilterItem(i).col, filter.getFilterItem(i).val, i);
			}
			else
				guiTable.setFilter(null, null, i); // clear unused filter slot
		}
		return isSet;
	}

}
