/*
 * Hands Dagger the page object the module was built with, bound under the OnboardGeneric key.
 */
package com.solroro.vuse.ui.screens.onboard;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class OnboardGeneric$Module$$ModuleAdapter$ProvidePageProvidesAdapter extends ProvidesBinding<OnboardGeneric> implements Provider<OnboardGeneric> {
  private final OnboardGeneric.Module module;

  public OnboardGeneric$Module$$ModuleAdapter$ProvidePageProvidesAdapter(OnboardGeneric.Module module) {
    // true marks the binding singleton; the page needs no other bindings, so there is no attach.
    super("com.solroro.vuse.ui.screens.onboard.OnboardGeneric", true, "com.solroro.vuse.ui.screens.onboard.OnboardGeneric.Module", "providePage");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public OnboardGeneric get() {
    return module.providePage();
  }
}
