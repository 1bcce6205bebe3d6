/*
 * Supplies the root Path to Dagger by calling the module's provideRootPath; get and
 * provideInstance both route through one static method, so each route applies the same null check.
 */
package org.ixrato.frontend.fuse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.file.Path;

public final class FuseNioAdapterModule_ProvideRootPathFactory implements Factory<Path> {
  private final FuseNioAdapterModule module;

  public FuseNioAdapterModule_ProvideRootPathFactory(FuseNioAdapterModule module) {
    this.module = module;
  }

  @Override
  public Path get() {
    return provideInstance(module);
  }

  public static Path provideInstance(FuseNioAdapterModule module) {
    return proxyProvideRootPath(module);
  }

  public static FuseNioAdapterModule_ProvideRootPathFactory create(FuseNioAdapterModule module) {
    return new FuseNioAdapterModule_ProvideRootPathFactory(module);
  }

  public static Path proxyProvideRootPath(FuseNioAdapterModule instance) {
    // Throws NullPointerException with this message when the module returns null, so injected code
    // never receives a null root.
    return Preconditions.checkNotNull(
        instance.provideRootPath(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
