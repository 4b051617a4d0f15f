/*
 * Dialog button handler that sends the root director to the FAQ screen for the Bluetooth-off
 * entry, whichever button was pressed.
 */
package com.solroro.vuse.core;

import android.content.DialogInterface;

import com.solroro.vuse.ui.screens.faq.FaqContainer;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.wiring.Director;

class Main$Module$BluetoothFaqClickListener implements DialogInterface.OnClickListener {
  final Main$Module module;
  final Director director;

  Main$Module$BluetoothFaqClickListener(Main$Module module, Director director) {
      this.module = module;
      this.director = director;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      this.director.goTo(new FaqContainer(Faq.BLUETOOTH_OFF));
  }
}
