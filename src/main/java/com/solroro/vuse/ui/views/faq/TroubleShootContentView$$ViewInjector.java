/*
 * Binds or clears the ten fields of TroubleShootContentView: five text views and five image views.
 * inject finds each required view by numeric id in the source and fails if one is absent, and
 * reset sets them all back to null.
 */
package com.solroro.vuse.ui.views.faq;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class TroubleShootContentView$$ViewInjector {
  public static void inject(Finder finder, final com.solroro.vuse.ui.views.faq.TroubleShootContentView target, Object source) {
    // Each cast assumes the view under that id is a TextView; any other widget type fails with a
    // ClassCastException.
    target.mTroubleShoot1 = (TextView) finder.findRequiredView(source, 2131493048, "field 'mTroubleShoot1'");
    target.mTroubleShoot2 = (TextView) finder.findRequiredView(source, 2131493050, "field 'mTroubleShoot2'");
    target.mTroubleShoot3 = (TextView) finder.findRequiredView(source, 2131493052, "field 'mTroubleShoot3'");
    target.mTroubleShoot4 = (TextView) finder.findRequiredView(source, 2131493054, "field 'mTroubleShoot4'");
    target.mTroubleShoot5 = (TextView) finder.findRequiredView(source, 2131493056, "field 'mTroubleShoot5'");
    // The image fields are bound the same way and are also required, so a layout missing any of
    // these pictures fails here.
    target.mPairAttempt = (ImageView) finder.findRequiredView(source, 2131493047, "field 'mPairAttempt'");
    target.mCartridgeAbout = (ImageView) finder.findRequiredView(source, 2131493049, "field 'mCartridgeAbout'");
    target.mCartridgeConnect = (ImageView) finder.findRequiredView(source, 2131493051, "field 'mCartridgeConnect'");
    target.mCharger = (ImageView) finder.findRequiredView(source, 2131493053, "field 'mCharger'");
    target.mVuseError = (ImageView) finder.findRequiredView(source, 2131493055, "field 'mVuseError'");
  }

  public static void reset(com.solroro.vuse.ui.views.faq.TroubleShootContentView target) {
    target.mTroubleShoot1 = null;
    target.mTroubleShoot2 = null;
    target.mTroubleShoot3 = null;
    target.mTroubleShoot4 = null;
    target.mTroubleShoot5 = null;
    target.mPairAttempt = null;
    target.mCartridgeAbout = null;
    target.mCartridgeConnect = null;
    target.mCharger = null;
    target.mVuseError = null;
  }
}
