/*
 * ArrayAdapter of VuseDevice rows that skips any device equal to one already listed, and shows
 * each device's getRealName in a recycled search_result_item row.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;

public class SearchResultsAdapter extends ArrayAdapter<VuseDevice> {

  public SearchResultsAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  @Override
  public void add(VuseDevice object) {
    // Only add devices that are not in the list yet.
    if (getCount() >= 1) {
      // Linear scan with equals: adding A to [A, B] finds a match at index 0 and skips it, while
      // adding C checks both entries and then appends.
      boolean added = true;
      for (int i = 0; i < getCount(); i++) {
        if (getItem(i).equals(object)) {
          added = false;
          break;
        }
      }
      if (added) {
        super.add(object);
      }
    }else {
      super.add(object);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    VuseDevice item = getItem(position);
    SearchResultsAdapter$ViewHolder holder  = null;

    // A recycled row already carries the holder that was set as its tag when it was inflated, so
    // the TextView lookup runs once per inflated row.
    if(convertView != null) {
      holder = (SearchResultsAdapter$ViewHolder) convertView.getTag();
    } else {
      convertView = LayoutInflater.from(getContext())
          .inflate(R.layout.search_result_item, parent, false);
      holder = new SearchResultsAdapter$ViewHolder(convertView);
      convertView.setTag(holder);
    }

    // defer to the item to create the display text
    holder.name.setText(item.getRealName());
    return convertView;
  }
}
