/*
 * Dagger binding that builds FaqContent.Presenter by constructor injection. attach looks up the
 * four dependency bindings, getDependencies reports them for linking and validation, and get asks
 * each one for its argument. attach must run before get, since the fields stay null until then.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Hand-kept, because the Director key names Director<Screen>, which reflection cannot produce.
 */
public final class FaqContent$Presenter$$InjectAdapter extends Binding<FaqContent.Presenter> implements Provider<FaqContent.Presenter> {
  private Binding<Director> director;
  private Binding<FaqContainer$ToolbarController> toolbarController;
  private Binding<Faq> faq;
  private Binding<PreferredDeviceService> preferredDeviceService;

  public FaqContent$Presenter$$InjectAdapter() {
    // Provides key, members key, singleton flag and the class that requires the dependencies; true
    // makes the graph hand out one presenter.
    super("com.solroro.vuse.ui.screens.faq.FaqContent$Presenter", "members/com.solroro.vuse.ui.screens.faq.FaqContent$Presenter", true, FaqContent.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are matched as exact strings, so the type argument is part of this one.
    director = (Binding<Director>) linker.requestBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", FaqContent.Presenter.class, getClass().getClassLoader());
    toolbarController = (Binding<FaqContainer$ToolbarController>) linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController", FaqContent.Presenter.class, getClass().getClassLoader());
    faq = (Binding<Faq>) linker.requestBinding("com.solroro.vuse.ui.views.faq.Faq", FaqContent.Presenter.class, getClass().getClassLoader());
    preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", FaqContent.Presenter.class, getClass().getClassLoader());
  }

  @Override
  public FaqContent.Presenter get() {
    // Argument order must match the Presenter constructor: director, toolbar controller, faq,
    // preferred-device service.
    return new FaqContent.Presenter(director.get(), toolbarController.get(), faq.get(), preferredDeviceService.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(director);
    getBindings.add(toolbarController);
    getBindings.add(faq);
    getBindings.add(preferredDeviceService);
  }
}
