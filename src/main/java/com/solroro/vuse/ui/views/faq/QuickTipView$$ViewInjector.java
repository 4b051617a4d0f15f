/*
 * Binds or clears the thirteen text fields of QuickTipView. inject looks up each field by numeric
 * id in the source and fails on the first missing one, and reset nulls every field. The field
 * names number the tips one to twelve, with mTextViewPoint91 placed between the ninth and the
 * tenth.
 */
package com.solroro.vuse.ui.views.faq;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QuickTipView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.faq.QuickTipView target, Object source) {
    // The string argument names the field in the error raised when a view is missing.
    target.mTextViewpoint1 = (TextView) finder.findRequiredView(source, 2131493138, "field 'mTextViewpoint1'");
    target.mTextViewpoint2 = (TextView) finder.findRequiredView(source, 2131493139, "field 'mTextViewpoint2'");
    target.mTextViewpoint3 = (TextView) finder.findRequiredView(source, 2131493140, "field 'mTextViewpoint3'");
    target.mTextViewpoint4 = (TextView) finder.findRequiredView(source, 2131493141, "field 'mTextViewpoint4'");
    target.mTextViewpoint5 = (TextView) finder.findRequiredView(source, 2131493142, "field 'mTextViewpoint5'");
    target.mTextViewpoint6 = (TextView) finder.findRequiredView(source, 2131493143, "field 'mTextViewpoint6'");
    target.mTextViewpoint7 = (TextView) finder.findRequiredView(source, 2131493144, "field 'mTextViewpoint7'");
    target.mTextViewpoint8 = (TextView) finder.findRequiredView(source, 2131493145, "field 'mTextViewpoint8'");
    target.mTextViewpoint9 = (TextView) finder.findRequiredView(source, 2131493146, "field 'mTextViewpoint9'");
    // This view is bound like the rest even though QuickTipView shows it only for one device type,
    // so the layout must still contain it.
    target.mTextViewPoint91 = (TextView) finder.findRequiredView(source, 2131493147, "field 'mTextViewPoint91'");
    target.mTextViewpoint10 = (TextView) finder.findRequiredView(source, 2131493148, "field 'mTextViewpoint10'");
    target.mTextViewpoint11 = (TextView) finder.findRequiredView(source, 2131493149, "field 'mTextViewpoint11'");
    target.mTextViewpoint12 = (TextView) finder.findRequiredView(source, 2131493150, "field 'mTextViewpoint12'");
  }

  /**
   * After reset, any setter on the target would throw, because each setter dereferences one of
   * these fields.
   */
  public static void reset(com.solroro.vuse.ui.views.faq.QuickTipView target) {
    target.mTextViewpoint1 = null;
    target.mTextViewpoint2 = null;
    target.mTextViewpoint3 = null;
    target.mTextViewpoint4 = null;
    target.mTextViewpoint5 = null;
    target.mTextViewpoint6 = null;
    target.mTextViewpoint7 = null;
    target.mTextViewpoint8 = null;
    target.mTextViewpoint9 = null;
    target.mTextViewPoint91 = null;
    target.mTextViewpoint10 = null;
    target.mTextViewpoint11 = null;
    target.mTextViewpoint12 = null;
  }
}
