/*
 * Dagger binding that creates VuseProvider instances and fills their mOpenHelper field. attach
 * asks the linker for the VuseDatabase binding, getDependencies reports it as a members-injection
 * dependency, and get builds a provider and then runs injectMembers. attach has to run before get
 * or injectMembers, because the mOpenHelper binding is null until then.
 */
package com.solroro.vuse.domain.data.db;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VuseProvider$$InjectAdapter
  extends Binding<VuseProvider>
  implements MembersInjector<VuseProvider>, Provider<VuseProvider>
{
  private Binding<VuseDatabase> mOpenHelper;
  
  public VuseProvider$$InjectAdapter()
  {
    // Passes the provide key, the members key, the singleton flag set to true and the class that
    // requires the binding.
    super("com.solroro.vuse.domain.data.db.VuseProvider", "members/com.solroro.vuse.domain.data.db.VuseProvider", true, VuseProvider.class);
  }
  
  @SuppressWarnings("unchecked")
  public void attach(Linker linker)
  {
    this.mOpenHelper = (Binding<VuseDatabase>) linker.requestBinding("com.solroro.vuse.domain.data.db.VuseDatabase", VuseProvider.class, getClass().getClassLoader());
  }
  
  public VuseProvider get()
  {
    VuseProvider provider = new VuseProvider();
    injectMembers(provider);
    return provider;
  }
  
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(this.mOpenHelper);
  }
  
  public void injectMembers(VuseProvider provider)
  {
    provider.mOpenHelper = this.mOpenHelper.get();
  }
}
