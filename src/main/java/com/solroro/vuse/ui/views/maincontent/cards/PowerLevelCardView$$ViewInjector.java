/*
 * Binds the card's child views to its package-visible fields by resource id, and clears them
 * again. inject looks up each id under the given source with a required lookup, so a layout
 * missing any of the nine ids fails at binding time instead of leaving a null field. reset sets
 * every bound field back to null.
 */
package com.solroro.vuse.ui.views.maincontent.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;

public class PowerLevelCardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PowerLevelCardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.power_level_icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.power_level_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.power_level_disabled, "field 'mLevelDisabled'");
    target.mLevelDisabled = (TextView) view;
    view = finder.findRequiredView(source, R.id.power_level_low, "field 'mLevelLow'");
    target.mLevelLow = (TextView) view;
    view = finder.findRequiredView(source, R.id.power_level_medium, "field 'mLevelMedium'");
    target.mLevelMedium = (TextView) view;
    view = finder.findRequiredView(source, R.id.power_level_high, "field 'mLevelHigh'");
    target.mLevelHigh = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_expanded_view, "field 'mExpandedView'");
    target.mExpandedView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.power_level_view, "field 'mProgressView'");
    // The progress view is stored as a plain View, so no cast is applied and any widget type works
    // for that id.
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.power_level_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  /**
   * After reset, any card method that touches these fields would dereference null until inject
   * runs again.
   */
  public static void reset(PowerLevelCardView target) {
    target.mIcon = null;
    target.mLabel = null;
    target.mLevelDisabled = null;
    target.mLevelLow = null;
    target.mLevelMedium = null;
    target.mLevelHigh = null;
    target.mExpandedView = null;
    target.mProgressView = null;
    target.mProgressBar = null;
  }
}
