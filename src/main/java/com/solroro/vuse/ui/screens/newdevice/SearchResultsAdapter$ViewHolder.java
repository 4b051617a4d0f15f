/*
 * Holds a row's name TextView, which ButterKnife binds from the row view at construction.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class SearchResultsAdapter$ViewHolder {
  TextView name;

  public SearchResultsAdapter$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
