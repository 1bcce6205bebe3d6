/*
 * Exposes EnvironmentModule.provideLinuxEnvironment as a Factory. The class is stateless, so
 * create always hands back the same shared instance.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideLinuxEnvironmentFactory implements Factory<FuseEnvironment> {
  private static final EnvironmentModule_ProvideLinuxEnvironmentFactory INSTANCE = new EnvironmentModule_ProvideLinuxEnvironmentFactory();

  @Override
  public FuseEnvironment get() {
    // Calls the module on each get and throws NullPointerException if it returns null.
    return Preconditions.checkNotNull(EnvironmentModule.provideLinuxEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuseEnvironment> create() {
    return INSTANCE;
  }

  // Same call without the null check.
  public static FuseEnvironment proxyProvideLinuxEnvironment() {
    return EnvironmentModule.provideLinuxEnvironment();
  }
}
