/*
 * Wires clicks for SelectDeviceView. inject finds the two required buttons in source and gives
 * each a listener that calls connectSelected or muleSelected on target. No fields are bound, so
 * reset has nothing to clear.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;

public class SelectDeviceView$$ViewInjector {
  public static void inject(Finder finder, final SelectDeviceView target, Object source) {
    finder.findRequiredView(source, R.id.select_device_connect_main_btn, "method 'connectSelected'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              target.connectSelected();
            }
          });
    finder.findRequiredView(source, R.id.select_device_mule_btn, "method 'muleSelected'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              target.muleSelected();
            }
          });
  }

  public static void reset(SelectDeviceView target) {
  }
}
