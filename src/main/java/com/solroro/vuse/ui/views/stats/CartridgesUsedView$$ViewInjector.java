/*
 * ButterKnife field binder for CartridgesUsedView. inject looks up each required child by its
 * resource id in source and casts it to the field's type, and reset clears the same fields again.
 */
package com.solroro.vuse.ui.views.stats;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CartridgesUsedView$$ViewInjector {
  public static void inject(Finder finder, CartridgesUsedView target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    target.mToolbar = (Toolbar) finder.findRequiredView(source, 2131493068, "field 'mToolbar'");
    target.mCartridgesUsed = (TextView) finder.findRequiredView(source, 2131493057, "field 'mCartridgesUsed'");
    target.mDivider = finder.findRequiredView(source, 2131493058, "field 'mDivider'");
    target.mResetButton = (Button) finder.findRequiredView(source, 2131493062, "field 'mResetButton'");
    target.mLastReset = (TextView) finder.findRequiredView(source, 2131493059, "field 'mLastReset'");
    target.mDaysAgo = (TextView) finder.findRequiredView(source, 2131493060, "field 'mDaysAgo'");
    target.mResetTimestamp = (TextView) finder.findRequiredView(source, 2131493061, "field 'mResetTimestamp'");
  }

  /**
   * Nulls exactly the fields that inject sets, so both methods must change together when a bound
   * field is added or removed.
   */
  public static void reset(CartridgesUsedView target) {
    target.mToolbar = null;
    target.mCartridgesUsed = null;
    target.mDivider = null;
    target.mResetButton = null;
    target.mLastReset = null;
    target.mDaysAgo = null;
    target.mResetTimestamp = null;
  }
}
