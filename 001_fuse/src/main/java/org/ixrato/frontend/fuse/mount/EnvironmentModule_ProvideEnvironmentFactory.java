/*
 * Adapts EnvironmentModule.provideEnvironment to the Provider interface. The fallback and the
 * environment set are pulled from the injected providers on every get rather than being cached.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideEnvironmentFactory implements Factory<FuseEnvironment> {
  private final Provider<FallbackEnvironment> fallbackProvider;

  private final Provider<Set<FuseEnvironment>> envsProvider;

  public EnvironmentModule_ProvideEnvironmentFactory(Provider<FallbackEnvironment> fallbackProvider,
      Provider<Set<FuseEnvironment>> envsProvider) {
    this.fallbackProvider = fallbackProvider;
    this.envsProvider = envsProvider;
  }

  @Override
  public FuseEnvironment get() {
    // Java evaluates arguments left to right, so the fallback provider is queried before the set
    // provider. A null result throws NullPointerException.
    return Preconditions.checkNotNull(EnvironmentModule.provideEnvironment(fallbackProvider.get(), envsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuseEnvironment> create(Provider<FallbackEnvironment> fallbackProvider,
      Provider<Set<FuseEnvironment>> envsProvider) {
    return new EnvironmentModule_ProvideEnvironmentFactory(fallbackProvider, envsProvider);
  }

  // Calls the module directly with caller-supplied values and, unlike get, does not reject a null
  // result.
  public static FuseEnvironment proxyProvideEnvironment(FallbackEnvironment fallback,
      Set<FuseEnvironment> envs) {
    return EnvironmentModule.provideEnvironment(fallback, envs);
  }
}
