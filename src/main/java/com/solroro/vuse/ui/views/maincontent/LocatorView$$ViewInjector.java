/*
 * Binds LocatorView's widget fields to child views looked up by resource id through ButterKnife's
 * finder. It also wires the track button's click to soundButtonPressed, and reset clears the same
 * six fields. inject is run from LocatorView.onFinishInflate, and findRequiredView throws if any
 * listed id is missing from the inflated layout.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;

public class LocatorView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LocatorView target, Object source) {
    target.mLocatorBtn = (ImageButton) finder.findRequiredView(source, R.id.locatorBtn, "field 'mLocatorBtn'");
    target.mLocatorBtnFrame = finder.findRequiredView(source, R.id.locatorBtnFrame, "field 'mLocatorBtnFrame'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mInstructions = (TextView) finder.findRequiredView(source, R.id.instructions, "field 'mInstructions'");
    // The trackButton view fills two roles, the mSoundButton field and the click handler, so its
    // description string names both for the error message.
    View view = finder.findRequiredView(source, R.id.trackButton, "field 'mSoundButton' and method 'soundButtonPressed'");
    target.mSoundButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The view forwards this to its presenter.
        target.soundButtonPressed();
      }
    });
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * Nulls every field that inject set; the click listener stays attached to the button view
   * itself.
   */
  public static void reset(LocatorView target) {
    target.mLocatorBtn = null;
    target.mLocatorBtnFrame = null;
    target.mTitle = null;
    target.mInstructions = null;
    target.mSoundButton = null;
    target.mProgressBar = null;
  }
}
