/*
 * Binds and clears the toolbar field of FaqContainerView. inject finds the toolbar by its numeric
 * id and fails if the view is absent, and reset sets the field back to null.
 */
package com.solroro.vuse.ui.views.faq;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife.Finder;

public class FaqContainerView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.faq.FaqContainerView target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, 2131493068, "field 'mToolbar'");
  }

  public static void reset(com.solroro.vuse.ui.views.faq.FaqContainerView target) {
    target.mToolbar = null;
  }
}
