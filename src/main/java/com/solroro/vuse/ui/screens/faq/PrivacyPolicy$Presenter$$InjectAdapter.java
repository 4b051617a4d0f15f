/*
 * Builds and injects PrivacyPolicy$Presenter for Dagger's runtime graph. The linker first calls
 * attach, which resolves the toolbar controller binding and the ViewPresenter member-injection
 * binding. get then constructs the presenter with the controller and passes it to injectMembers,
 * which fills the superclass fields. getDependencies reports the same two bindings so the graph
 * can be validated.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class PrivacyPolicy$Presenter$$InjectAdapter extends Binding<PrivacyPolicy$Presenter> implements MembersInjector<PrivacyPolicy$Presenter>, Provider<PrivacyPolicy$Presenter> {
  private Binding<com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController> toolbarController;
  private Binding<ViewPresenter> supertype;

  public PrivacyPolicy$Presenter$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; true marks
    // the binding as a singleton, matching @Singleton on the presenter.
    super("com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter", "members/com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter", true, com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    toolbarController = (Binding<com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController>) linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController", com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter.class, getClass().getClassLoader());
    // With a members-only key, ViewPresenter is never constructed here; only its injectable fields
    // are filled.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<T>}.
   */
  @Override
  public PrivacyPolicy$Presenter get() {
    // attach must have run first, otherwise toolbarController is still null and this call throws.
    com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter result = new com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter(toolbarController.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(PrivacyPolicy$Presenter object) {
    supertype.injectMembers(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(toolbarController);
    injectMembersBindings.add(supertype);
  }
}
