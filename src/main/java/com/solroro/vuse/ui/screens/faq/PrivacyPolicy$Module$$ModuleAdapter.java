/*
 * Registers the privacy policy screen's Dagger module, declaring that it can inject the members of
 * PrivacyPolicyView.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.internal.ModuleAdapter;

public final class PrivacyPolicy$Module$$ModuleAdapter extends ModuleAdapter<PrivacyPolicy$Module> {
  private static final String[] INJECTS = { "members/com.solroro.vuse.ui.views.faq.PrivacyPolicyView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PrivacyPolicy$Module$$ModuleAdapter() {
    // The flags mark the module as non-overriding, complete and not a library, with no includes or
    // static injections.
    super(PrivacyPolicy$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
