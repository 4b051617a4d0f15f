/*
 * Supplies VuseScanServiceImpl instances to Dagger's runtime graph. attach resolves the
 * VuseDeviceApi binding through the linker, get builds the service from it, and getDependencies
 * reports that binding so the graph can be checked. attach must run before get, since deviceApi
 * stays null until then.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that builds VuseScanServiceImpl with its VuseDeviceApi.
 */
public final class VuseScanServiceImpl$$InjectAdapter extends Binding<VuseScanServiceImpl> implements Provider<VuseScanServiceImpl> {
    private Binding<VuseDeviceApi> deviceApi;

    public VuseScanServiceImpl$$InjectAdapter() {
        // The true argument marks the binding as a singleton, matching the @Singleton annotation
        // on VuseScanServiceImpl.
        super("com.solroro.vuse.domain.services.VuseScanServiceImpl", "members/com.solroro.vuse.domain.services.VuseScanServiceImpl", true, VuseScanServiceImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", VuseScanServiceImpl.class, getClass().getClassLoader());
    }

    @Override
    public VuseScanServiceImpl get() {
        return new VuseScanServiceImpl(deviceApi.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(deviceApi);
    }
}
