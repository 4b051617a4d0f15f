/*
 * A ViewPager that registers one PageChangeCallbackAdapter with the base class and keeps its own
 * listener list, which that adapter relays page events to. As a TabSelectedListener it also
 * scrolls smoothly to the page of a selected tab.
 */
package com.solroro.vuse.customviews.tabnav;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class TabNavViewPager extends ViewPager implements TabSelectedListener {

    private PageChangeCallbackAdapter mCallbackAdapter;
    /**
     * Package-visible so the adapter can iterate it; duplicates are allowed, and each copy is
     * called.
     */
    List<OnPageChangeListener> mListeners = new ArrayList<>(3);

    public TabNavViewPager(final Context context) {
        super(context);
        this.init();
    }

    public TabNavViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        this.mCallbackAdapter = new PageChangeCallbackAdapter(this);
        this.addOnPageChangeListener(this.mCallbackAdapter);
    }

    public void addPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        this.mListeners.add(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // init is the only place that registers the adapter, so after detach no page events reach
        // mListeners.
        this.removeOnPageChangeListener(this.mCallbackAdapter);

        super.onDetachedFromWindow();
    }

    @Override
    public void onTabSelected(final int position) {
        // Out-of-range positions are ignored; an adapter must be set before any tab is selected,
        // because getAdapter() is dereferenced.
        if (position >= 0 && position < this.getAdapter().getCount()) {
            this.setCurrentItem(position, true);
        }
    }

    public void removePageChangeListener(final ViewPager.OnPageChangeListener listener) {
        this.mListeners.remove(listener);
    }
}
