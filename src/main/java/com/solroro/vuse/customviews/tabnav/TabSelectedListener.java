/*
 * Receives the zero-based index of the tab that was pressed.
 */
package com.solroro.vuse.customviews.tabnav;

public interface TabSelectedListener
{
    public void onTabSelected(int position);
}
