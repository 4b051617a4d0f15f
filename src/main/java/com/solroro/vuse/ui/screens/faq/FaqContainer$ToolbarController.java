/*
 * Small toolbar interface the FAQ screens use to set the title and menu. It is backed by the FAQ
 * presenter.
 */
package com.solroro.vuse.ui.screens.faq;

import android.support.v7.widget.Toolbar.OnMenuItemClickListener;

public interface FaqContainer$ToolbarController {
    void clearMenu();
    void setTitle(int titleRes);
    void setMenu(int menuRes, OnMenuItemClickListener onItemClick);
}
