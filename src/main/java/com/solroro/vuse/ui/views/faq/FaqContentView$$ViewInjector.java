/*
 * Binds or clears the five text fields of FaqContentView. inject finds each required view by
 * numeric id in the source and fails if one is missing. reset sets every field back to null.
 */
package com.solroro.vuse.ui.views.faq;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FaqContentView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.faq.FaqContentView target, Object source) {
    target.mWebHelp = (TextView) finder.findRequiredView(source, 2131493081, "field 'mWebHelp'");
    target.mFaqSmartLight = (TextView) finder.findRequiredView(source, 2131493075, "field 'mFaqSmartLight'");
    target.mFaqSmartLightContent = (TextView) finder.findRequiredView(source, 2131493076, "field 'mFaqSmartLightContent'");
    target.mFaqStealthMode = (TextView) finder.findRequiredView(source, 2131493077, "field 'mFaqStealthMode'");
    target.mFaqStealthModeContent = (TextView) finder.findRequiredView(source, 2131493078, "field 'mFaqStealthModeContent'");
  }

  /**
   * After reset, any FaqContentView setter would throw, because each setter dereferences these
   * fields.
   */
  public static void reset(com.solroro.vuse.ui.views.faq.FaqContentView target) {
    target.mWebHelp = null;
    target.mFaqSmartLight = null;
    target.mFaqSmartLightContent = null;
    target.mFaqStealthMode = null;
    target.mFaqStealthModeContent = null;
  }
}
