/*
 * Operations a device-search view exposes: listing found devices, setting the device type and
 * pairing instructions, and showing or dismissing the connecting, error and blinking dialogs.
 */
package com.solroro.vuse.ui.views.newdevice;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.wiring.AppView;

public interface SearchView extends AppView {

  void clearFoundDeviceList();
  void setVuseDeviceType(int deviceType);
  void setPairingInstructions(int resourceHandle);
  void showConnectingDialog(int messageResource);
  void dismissConnectingDialog();
  void showConnectingErrorDialog();
  void foundDevice(VuseDevice device);
  void setState(SearchView$State state);

  void showVuseIsBlinkingDialog(String deviceType);
  void dismissVuseIsBlinkingDialog();
}
