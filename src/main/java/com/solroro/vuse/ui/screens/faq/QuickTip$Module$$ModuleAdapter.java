/*
 * Registers the quick tips screen's Dagger module, declaring that it can inject the members of
 * QuickTipView.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.internal.ModuleAdapter;

public final class QuickTip$Module$$ModuleAdapter extends ModuleAdapter<QuickTip$Module> {
  private static final String[] INJECTS = { "members/com.solroro.vuse.ui.views.faq.QuickTipView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QuickTip$Module$$ModuleAdapter() {
    // The flags mark the module as non-overriding, complete and not a library, with no includes or
    // static injections.
    super(QuickTip$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
