package com.solroro.vuse.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

class Main$Presenter$ConnectionBroadcastReceiver extends BroadcastReceiver {
  final Main$Presenter presenter;

  Main$Presenter$ConnectionBroadcastReceiver(Main$Presenter presenter) {
      this.presenter = presenter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
      // Matches the filter set up in registerConnectionReceiver. The action is compared ignoring case.
      if (intent != null && intent.getAction().equalsIgnoreCase("VUSE_CONNECTION")) {
          Bundle extras = intent.getExtras();
          if (extras != null && extras.containsKey("conn")) {
              int conn = extras.getInt("conn");
              // Only 1 means CONNECTED. Any other value is DISCONNECTED, so UNDEFINED is never
              // passed on.
              DeviceConnectionState state = conn == 1 ? DeviceConnectionState.CONNECTED : DeviceConnectionState.DISCONNECTED;
              // A reconnect goes with the snackbar, and only on screens that allow the
              // snackbar.
              if (this.presenter.shouldShowSnack()) {
                  ((MainView) this.presenter.getView()).showSnackbar(state);
                  ((MainView) this.presenter.getView()).connectToPreferredDevice();
              }
          }
      }
  }
}
