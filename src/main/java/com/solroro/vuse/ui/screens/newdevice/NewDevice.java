/*
 * Screen for the add-device flow that is also its own Mortar blueprint. The scope is named by the
 * class name, so all NewDevice instances share one scope name, and each getDaggerModule call
 * builds a new NewDevice$Module around this screen.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

@Layout(R.layout.new_device)
public class NewDevice implements Screen, Blueprint {

  @Override
  public Blueprint getBlueprint() {
    return this;
  }

  @Override
  public String getMortarScopeName() {
    return NewDevice.class.getName();
  }

  @Override
  public Object getDaggerModule() {
    return new NewDevice$Module(this);
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.new_device;
  }

  public boolean hasBlueprint() {
    return true;
  }
}
