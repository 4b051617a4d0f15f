/*
 * Holds the selected tab index, starting at 0 and returned to 0 by reset, with no range check on
 * set.
 */
package com.solroro.vuse.ui.util;

public class ViewPagerStateHolder {

    private int mSelectedTab = 0;

    public int getSelectedTab() {
        return mSelectedTab;
    }

    public void reset() {
        mSelectedTab = 0;
    }

    public void setSelectedTab(int selectedTab) {
        mSelectedTab = selectedTab;
    }
}
