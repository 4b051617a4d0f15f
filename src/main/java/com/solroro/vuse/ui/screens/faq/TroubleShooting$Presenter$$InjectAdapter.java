/*
 * Builds and injects TroubleShooting$Presenter for Dagger's runtime graph. The linker first calls
 * attach, which resolves the PreferredDeviceService binding, the toolbar controller binding and
 * the ViewPresenter member-injection binding. get constructs the presenter from the first two and
 * passes it to injectMembers, which fills the superclass fields. getDependencies reports all three
 * bindings so the graph can be validated.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.domain.services.PreferredDeviceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class TroubleShooting$Presenter$$InjectAdapter extends Binding<TroubleShooting$Presenter> implements MembersInjector<TroubleShooting$Presenter>, Provider<TroubleShooting$Presenter> {
  private Binding<PreferredDeviceService> preferredDeviceService;
  private Binding<com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController> toolbarController;
  private Binding<ViewPresenter> supertype;

  public TroubleShooting$Presenter$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; true marks
    // the binding as a singleton, matching @Singleton on the presenter.
    super("com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter", "members/com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter", true, com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter.class, getClass().getClassLoader());
    toolbarController = (Binding<com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController>) linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController", com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter.class, getClass().getClassLoader());
    // With a members-only key, ViewPresenter is never constructed here; only its injectable fields
    // are filled.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<T>}.
   */
  @Override
  public TroubleShooting$Presenter get() {
    // The argument order must match the presenter constructor, service first and then controller;
    // attach must have run first or both bindings are null.
    com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter result = new com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter(preferredDeviceService.get(), toolbarController.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(TroubleShooting$Presenter object) {
    supertype.injectMembers(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings, and the superclass field injection goes into
    // injectMembersBindings.
    getBindings.add(preferredDeviceService);
    getBindings.add(toolbarController);
    injectMembersBindings.add(supertype);
  }
}
