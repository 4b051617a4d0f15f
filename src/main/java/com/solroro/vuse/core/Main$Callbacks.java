/*
 * Lets screens tell the main presenter that onboarding or adding a device has finished.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.VuseDevice;

public interface Main$Callbacks {
  void onAddNewDeviceComplete(VuseDevice vuse);

  void onOnboardComplete();
}
