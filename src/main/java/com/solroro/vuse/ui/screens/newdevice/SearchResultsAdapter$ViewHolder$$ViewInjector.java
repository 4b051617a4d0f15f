package com.solroro.vuse.ui.screens.newdevice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SearchResultsAdapter$ViewHolder$$ViewInjector {
  /**
   * Binds the row's TextView into target.name. reset sets it back to null, releasing the view.
   */
  public static void inject(Finder finder, final SearchResultsAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493128, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(SearchResultsAdapter$ViewHolder target) {
    target.name = null;
  }
}
