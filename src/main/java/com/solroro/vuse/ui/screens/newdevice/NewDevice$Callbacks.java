/*
 * Events raised from the new-device screens, implemented by the presenter that moves between them.
 */
package com.solroro.vuse.ui.screens.newdevice;

public interface NewDevice$Callbacks {
  void onConnectSelected();
  void onMuleSelected();
  void onSearchComplete();
  void onNameDeviceComplete();
}
