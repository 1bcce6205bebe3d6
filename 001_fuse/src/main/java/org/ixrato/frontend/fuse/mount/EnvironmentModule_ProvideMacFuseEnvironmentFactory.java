/*
 * Exposes EnvironmentModule.provideMacFuseEnvironment as a Factory. The class is stateless, so
 * create always hands back the same shared instance.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideMacFuseEnvironmentFactory implements Factory<FuseEnvironment> {
  private static final EnvironmentModule_ProvideMacFuseEnvironmentFactory INSTANCE = new EnvironmentModule_ProvideMacFuseEnvironmentFactory();

  @Override
  public FuseEnvironment get() {
    // Calls the module on each get and throws NullPointerException if it returns null.
    return Preconditions.checkNotNull(EnvironmentModule.provideMacFuseEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuseEnvironment> create() {
    return INSTANCE;
  }

  // Same call without the null check.
  public static FuseEnvironment proxyProvideMacFuseEnvironment() {
    return EnvironmentModule.provideMacFuseEnvironment();
  }
}
