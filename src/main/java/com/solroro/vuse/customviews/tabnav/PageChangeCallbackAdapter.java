/*
 * Relays each ViewPager page-change event, with its arguments unchanged, to every listener in the
 * owning TabNavViewPager's mListeners list, in list order.
 */
package com.solroro.vuse.customviews.tabnav;

import android.support.v4.view.ViewPager;

import java.util.List;

class PageChangeCallbackAdapter implements ViewPager.OnPageChangeListener
{
	/**
	 * The list is read on each event, so listeners added to or removed from the pager later still
	 * take effect.
	 */
	final TabNavViewPager pager;

	PageChangeCallbackAdapter(final TabNavViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(final int state)
	{
		for(final ViewPager.OnPageChangeListener listener : this.pager.mListeners)
		{
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(final int position,
	                           final float positionOffset,
	                           final int positionOffsetPixels)
	{
		for(final ViewPager.OnPageChangeListener listener : this.pager.mListeners)
		{
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(final int position)
	{
		for(final ViewPager.OnPageChangeListener listener : this.pager.mListeners)
		{
			listener.onPageSelected(position);
		}
	}
}
