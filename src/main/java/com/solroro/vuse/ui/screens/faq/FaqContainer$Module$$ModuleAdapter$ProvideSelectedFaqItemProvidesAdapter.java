/*
 * Serves the Faq item of the current FAQ container by reading it from the module's container on
 * each request.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.ui.views.faq.Faq;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A factory for {@link com.solroro.vuse.ui.screens.faq.FaqContainer$Module#provideSelectedFaqItem()}.
 */
public final class FaqContainer$Module$$ModuleAdapter$ProvideSelectedFaqItemProvidesAdapter extends ProvidesBinding<Faq> implements Provider<Faq> {
  private final FaqContainer$Module module;

  public FaqContainer$Module$$ModuleAdapter$ProvideSelectedFaqItemProvidesAdapter(FaqContainer$Module module) {
    // The false flag makes this a non-singleton binding, so each injection rereads
    // mContainer.mFaqItem. That value is null when the container was built with no item.
    super("com.solroro.vuse.ui.views.faq.Faq", false, "com.solroro.vuse.ui.screens.faq.FaqContainer.Module", "provideSelectedFaqItem");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Faq get() {
    return module.provideSelectedFaqItem();
  }
}
