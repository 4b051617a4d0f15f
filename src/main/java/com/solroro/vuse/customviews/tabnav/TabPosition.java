/*
 * Holds one tab's pixel edges as computed by TabbedNavigationView.
 */
package com.solroro.vuse.customviews.tabnav;

class TabPosition
{
	public int top;
	public int left;
	public int right;
}
