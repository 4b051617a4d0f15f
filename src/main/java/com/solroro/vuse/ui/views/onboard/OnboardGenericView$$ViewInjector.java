/*
 * Binds OnboardGenericView's four widget fields to views found by id in source, and reset sets
 * them back to null.
 */
package com.solroro.vuse.ui.views.onboard;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;

public class OnboardGenericView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.onboard.OnboardGenericView target, Object source) {
    // Each lookup fails instead of yielding null when its id is missing, so all four fields are
    // set once inject returns.
    target.nextBtn = (TextView) finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.backBtn = (TextView) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.screenshot = (ImageView) finder.findRequiredView(source, R.id.screenshot, "field 'screenshot'");
    target.description = (TextView) finder.findRequiredView(source, R.id.description, "field 'description'");
  }

  public static void reset(com.solroro.vuse.ui.views.onboard.OnboardGenericView target) {
    target.nextBtn = null;
    target.backBtn = null;
    target.screenshot = null;
    target.description = null;
  }
}
