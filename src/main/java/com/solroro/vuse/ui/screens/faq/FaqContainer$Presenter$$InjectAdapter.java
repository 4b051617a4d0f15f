/*
 * Builds FaqContainer$Presenter for the injector. attach looks up the parcer, the
 * @RootDirector-qualified director, the selected Faq and the members binding of the FlowOwner
 * superclass. get calls the constructor with the first three and then runs injectMembers, so
 * FlowOwner's injected members are filled in. The true flag in the constructor makes the presenter
 * a singleton in its graph.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.FlowOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of dependencies and a {@code Provider} of fully-injected instances of the
 * {@link com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter}.
 * Injected constructors, fields, and methods are injected as well.
 */
public final class FaqContainer$Presenter$$InjectAdapter extends Binding<FaqContainer$Presenter> implements Provider<FaqContainer$Presenter>, MembersInjector<FaqContainer$Presenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<Director> rootDirector;
  private Binding<Faq> faqItem;
  private Binding<FlowOwner> supertype;

  public FaqContainer$Presenter$$InjectAdapter() {
    super("com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter", "members/com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter", true, FaqContainer$Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", FaqContainer$Presenter.class, getClass().getClassLoader());
    // The qualifier is part of the key, so this resolves to the @RootDirector binding and not to
    // the unqualified Director<Screen> the FAQ module provides.
    rootDirector = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", FaqContainer$Presenter.class, getClass().getClassLoader());
    faqItem = (Binding<Faq>) linker.requestBinding("com.solroro.vuse.ui.views.faq.Faq", FaqContainer$Presenter.class, getClass().getClassLoader());
    // The two trailing flags are mustHaveInjections false and library true, so FlowOwner may have
    // no injected members without the link failing.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/com.solroro.vuse.wiring.FlowOwner", FaqContainer$Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public FaqContainer$Presenter get() {
    FaqContainer$Presenter result = new FaqContainer$Presenter(parcer.get(), rootDirector.get(), faqItem.get());
    // Superclass members are injected after construction, so FlowOwner's injected fields are still
    // unset while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(rootDirector);
    getBindings.add(faqItem);
    // The superclass binding is used only for member injection, so it goes in the members set and
    // not with the constructor dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FaqContainer$Presenter object) {
    supertype.injectMembers(object);
  }
}
