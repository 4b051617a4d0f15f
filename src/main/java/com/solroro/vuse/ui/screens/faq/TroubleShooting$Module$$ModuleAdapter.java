/*
 * Registers the troubleshooting screen's Dagger module, declaring that it can inject the members
 * of TroubleShootContentView.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.internal.ModuleAdapter;

public final class TroubleShooting$Module$$ModuleAdapter extends ModuleAdapter<TroubleShooting$Module> {
  private static final String[] INJECTS = { "members/com.solroro.vuse.ui.views.faq.TroubleShootContentView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TroubleShooting$Module$$ModuleAdapter() {
    // The flags mark the module as non-overriding, complete and not a library, with no includes or
    // static injections.
    super(TroubleShooting$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
