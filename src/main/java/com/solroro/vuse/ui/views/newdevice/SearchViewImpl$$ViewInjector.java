/*
 * Binds SearchViewImpl's @InjectView fields with ButterKnife. inject finds each child view by id
 * in source through the Finder and casts it to the type of its field. reset sets all seven fields
 * back to null.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.AdjustableListView;

public class SearchViewImpl$$ViewInjector {
  public static void inject(Finder finder, SearchViewImpl target, Object source) {
    // findRequiredView throws when the id is missing under source, and the quoted text names the
    // field in that error. The cast throws if the found view has a different type.
    target.mLaserSnake = (LaserSnake) finder.findRequiredView(source, R.id.new_device_search_laser_snake_large, "field 'mLaserSnake'");
    target.mMiniLaserSnake = (MiniLazerSnake) finder.findRequiredView(source, R.id.vuse_notification_laser_snake, "field 'mMiniLaserSnake'");
    target.mResultsList = (AdjustableListView) finder.findRequiredView(source, R.id.new_device_search_results_list, "field 'mResultsList'");
    // No cast here because mListTopDivider is declared as a plain View.
    target.mListTopDivider = finder.findRequiredView(source, R.id.vuse_notification_list_top_divider, "field 'mListTopDivider'");
    target.mResultsContainer = (ScrollView) finder.findRequiredView(source, R.id.new_device_search_results_container, "field 'mResultsContainer'");
    target.mScanAgainBtn = (Button) finder.findRequiredView(source, R.id.new_device_search_again_btn, "field 'mScanAgainBtn'");
    target.mPairingInstructions = (TextView) finder.findRequiredView(source, R.id.vuse_notification_pairing_instructions, "field 'mPairingInstructions'");
  }

  public static void reset(SearchViewImpl target) {
    // Nulling the fields stops the target from holding on to views of a layout it no longer uses.
    target.mLaserSnake = null;
    target.mMiniLaserSnake = null;
    target.mResultsList = null;
    target.mListTopDivider = null;
    target.mResultsContainer = null;
    target.mScanAgainBtn = null;
    target.mPairingInstructions = null;
  }
}
