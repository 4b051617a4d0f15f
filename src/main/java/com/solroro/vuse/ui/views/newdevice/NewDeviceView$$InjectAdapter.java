/*
 * Dagger binding that fills NewDeviceView's presenter field. attach resolves the presenter binding
 * through the Linker, and getDependencies reports it as a members-injection dependency.
 * injectMembers then assigns its value, so attach must run before injectMembers.
 */
package com.solroro.vuse.ui.views.newdevice;

import com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NewDeviceView$$InjectAdapter extends Binding<NewDeviceView> implements MembersInjector<NewDeviceView> {
    private Binding<NewDevice$Presenter> mPresenter;

    public NewDeviceView$$InjectAdapter() {
        // With no provide key this binding only injects members; false marks it as not a
        // singleton.
        super(null, "members/com.solroro.vuse.ui.views.newdevice.NewDeviceView", false, NewDeviceView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mPresenter = (Binding<NewDevice$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter", NewDeviceView.class, getClass().getClassLoader());

    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
    }

    @Override
    public void injectMembers(NewDeviceView object) {
        object.mPresenter = mPresenter.get();
    }
}
