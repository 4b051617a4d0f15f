/*
 * Binds WelcomeView's screenshot and next-button fields to views found by id in source, and reset
 * clears both to null.
 */
package com.solroro.vuse.ui.views.onboard;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;

public class WelcomeView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.onboard.WelcomeView target, Object source) {
    // Lookups fail rather than return null when an id is missing.
    target.mScreenshot = (ImageView) finder.findRequiredView(source, R.id.welcome_screenshot, "field 'mScreenshot'");
    target.mNextBtn = (TextView) finder.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn'");
  }

  public static void reset(com.solroro.vuse.ui.views.onboard.WelcomeView target) {
    target.mScreenshot = null;
    target.mNextBtn = null;
  }
}
