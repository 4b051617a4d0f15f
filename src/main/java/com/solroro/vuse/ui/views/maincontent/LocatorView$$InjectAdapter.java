/*
 * Injects the Locator.Presenter dependency into LocatorView's mPresenter field. attach asks the
 * Linker for the presenter binding, and getDependencies reports that binding as a
 * members-injection dependency. Either injectMembers overload then copies the binding's current
 * instance into the view, so attach must run before any injection.
 */
package com.solroro.vuse.ui.views.maincontent;

import com.solroro.vuse.ui.screens.maincontent.Locator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LocatorView$$InjectAdapter extends Binding<Object> implements MembersInjector<Object> {
    private Binding<Locator.Presenter> mPresenter;

    public LocatorView$$InjectAdapter() {
        // The "members/" key marks a binding that only fills fields and provides no instance of
        // its own; LocatorView.class is recorded as its source.
        super(null, "members/com.solroro.vuse.ui.views.maincontent.LocatorView", false, LocatorView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key uses the nested type's binary name with '$', and LocatorView is passed as the
        // requester, so a missing binding is reported against the view.
        mPresenter = (Binding<Locator.Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.maincontent.Locator$Presenter", LocatorView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
    }

    @Override
    public void injectMembers(Object object) {
        LocatorView injectTarget = (LocatorView)object;
        injectTarget.mPresenter = mPresenter.get();
    }

    public void injectMembers(LocatorView object) {
        object.mPresenter = mPresenter.get();
    }
}
