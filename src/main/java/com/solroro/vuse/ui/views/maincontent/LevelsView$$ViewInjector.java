/*
 * Butter Knife binder for LevelsView: inject looks up three child views of source by numeric id
 * and stores them in the target's fields, and reset sets those fields back to null.
 */
package com.solroro.vuse.ui.views.maincontent;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.customviews.SlidingWindowLayout;
import com.solroro.vuse.ui.views.maincontent.cards.PowerLevelCardView;

public class LevelsView$$ViewInjector
{
  public static void inject(Finder finder, final LevelsView target, Object source)
  {
    // The quoted text names the field in the error findRequiredView raises when no view with that
    // id exists under source.
    target.mCardsContainer = ((SlidingWindowLayout)finder.findRequiredView(source, 2131493112, "field 'mCardsContainer'"));
    target.mPowerLevelCardView = ((PowerLevelCardView)finder.findRequiredView(source, 2131493084, "field 'mPowerLevelCardView'"));
    target.mPowerLevelDividerView = finder.findRequiredView(source, 2131493113, "field 'mPowerLevelDividerView'");
  }

  public static void reset(LevelsView target)
  {
    target.mCardsContainer = null;
    target.mPowerLevelCardView = null;
    target.mPowerLevelDividerView = null;
  }
}
