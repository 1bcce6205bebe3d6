/*
 * Builds a FuseMount around an environment taken from the injected provider.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FuseMount_Factory implements Factory<FuseMount> {
  private final Provider<FuseEnvironment> environmentProvider;

  public FuseMount_Factory(Provider<FuseEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FuseMount get() {
    // Every call asks the provider again and returns a new FuseMount, so mounts are not shared.
    return new FuseMount(environmentProvider.get());
  }

  public static Factory<FuseMount> create(Provider<FuseEnvironment> environmentProvider) {
    return new FuseMount_Factory(environmentProvider);
  }
}
