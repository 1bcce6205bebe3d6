/*
 * Wires a FuseEnvironment by calling the static EnvironmentModule providers directly and handing
 * their results to provideEnvironment. Neither the component nor its Builder holds any state, so
 * builder().build() and create() give equivalent objects.
 */
package org.ixrato.frontend.fuse.mount;

import com.google.common.collect.ImmutableSet;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEnvironmentComponent implements EnvironmentComponent {
  private DaggerEnvironmentComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EnvironmentComponent create() {
    return new Builder().build();
  }

  @Override
  public FuseEnvironment fuseEnvironment() {
    // Each call rebuilds everything. The fallback is obtained first, then a set ordered Windows,
    // Linux, Mac. A null from any provider throws NullPointerException with the message shown.
    // ImmutableSet keeps that order, and equal instances would collapse into one entry.
    return Preconditions.checkNotNull(EnvironmentModule.provideEnvironment(Preconditions.checkNotNull(EnvironmentModule.provideFallbackEnvironment(), "Cannot return null from a non-@Nullable @Provides method"), ImmutableSet.of(Preconditions.checkNotNull(EnvironmentModule.provideWindowsFuseEnvironment(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(EnvironmentModule.provideLinuxEnvironment(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(EnvironmentModule.provideMacFuseEnvironment(), "Cannot return null from a non-@Nullable @Provides method"))), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private Builder() {
    }

    public EnvironmentComponent build() {
      return new DaggerEnvironmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder environmentModule(EnvironmentModule environmentModule) {
      Preconditions.checkNotNull(environmentModule);
      return this;
    }
  }
}
