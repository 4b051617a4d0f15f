/*
 * Holds the add-device flow's working state: the devices found so far, the one the user selected,
 * and a device type that is expected to be one of the TYPE_ constants.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.domain.VuseDevice;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewDeviceModel {
  public static final int TYPE_CONNECT = 0;
  public static final int TYPE_MULE = 1;
  public static final int TYPE_PRO = 2;
  /**
   * Raw HashSet: a device equal to one already present is not added again, and getFoundDevices
   * hands out this live set, so changes made through it change the model.
   */
  private Set mFoundDevices;
  private VuseDevice mSelectedDevice;
  private int mType;

  @Inject
  public NewDeviceModel() {
    mFoundDevices = new HashSet();
  }

  public void addFoundDevice(VuseDevice device) {
    mFoundDevices.add(device);
  }

  /**
   * mType is left as it was.
   */
  public void clear() {
    mSelectedDevice = null;
    mFoundDevices.clear();
  }

  public Set getFoundDevices() {
    return mFoundDevices;
  }

  public VuseDevice getSelectedDevice() {
    return mSelectedDevice;
  }

  public int getType() {
    return mType;
  }

  /**
   * Adds to the devices already held rather than replacing them.
   */
  public void setFoundDevices(Collection collection) {
    mFoundDevices.addAll(collection);
  }

  public void setSelectedDevice(VuseDevice device) {
    mSelectedDevice = device;
  }

  /**
   * The value is not checked against the TYPE_ constants.
   */
  public void setType(int type) {
    mType = type;
  }
}
