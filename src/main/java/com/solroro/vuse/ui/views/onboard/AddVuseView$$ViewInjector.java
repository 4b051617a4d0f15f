/*
 * Binds AddVuseView's three widget fields to views found by id in source, and reset clears them
 * back to null.
 */
package com.solroro.vuse.ui.views.onboard;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;

public class AddVuseView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.onboard.AddVuseView target, Object source) {
    // findRequiredView fails rather than returning null when the id is absent, so each field is
    // non-null once inject returns.
    target.mAddVuseBtn = (Button) finder.findRequiredView(source, R.id.add_vuse_btn, "field 'mAddVuseBtn'");
    target.mBackBtn = (TextView) finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn'");
    target.mExplanation = (TextView) finder.findRequiredView(source, R.id.explanation, "field 'mExplanation'");
  }

  public static void reset(com.solroro.vuse.ui.views.onboard.AddVuseView target) {
    target.mAddVuseBtn = null;
    target.mBackBtn = null;
    target.mExplanation = null;
  }
}
