/*
 * Supplies the FallbackEnvironment from EnvironmentModule through one shared factory instance,
 * since the factory holds no state.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideFallbackEnvironmentFactory implements Factory<FallbackEnvironment> {
  private static final EnvironmentModule_ProvideFallbackEnvironmentFactory INSTANCE = new EnvironmentModule_ProvideFallbackEnvironmentFactory();

  @Override
  public FallbackEnvironment get() {
    // The module method runs again on every call, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(EnvironmentModule.provideFallbackEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FallbackEnvironment> create() {
    return INSTANCE;
  }

  // Skips the null check that get applies.
  public static FallbackEnvironment proxyProvideFallbackEnvironment() {
    return EnvironmentModule.provideFallbackEnvironment();
  }
}
