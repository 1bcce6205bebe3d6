/*
 * Supplies the FileStore for the adapter's root path. Each get() asks the path provider for the
 * root and hands it to the module's provideRootFileStore. A null result is rejected. Nothing is
 * cached here, so every call reaches the module again.
 */
package org.ixrato.frontend.fuse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.nio.file.FileStore;
import java.nio.file.Path;

import javax.inject.Provider;

@ScopeMetadata("org.ixrato.frontend.fuse.PerAdapter")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FuseNioAdapterModule_ProvideRootFileStoreFactory implements Factory<FileStore> {
  private final FuseNioAdapterModule module;

  private final Provider<Path> rootProvider;

  public FuseNioAdapterModule_ProvideRootFileStoreFactory(FuseNioAdapterModule module,
      Provider<Path> rootProvider) {
    this.module = module;
    this.rootProvider = rootProvider;
  }

  @Override
  public FileStore get() {
    // The root path is resolved lazily, on every call, so a change in what the provider returns is
    // seen by the next get().
    return provideRootFileStore(module, rootProvider.get());
  }

  public static FuseNioAdapterModule_ProvideRootFileStoreFactory create(FuseNioAdapterModule module,
      Provider<Path> rootProvider) {
    return new FuseNioAdapterModule_ProvideRootFileStoreFactory(module, rootProvider);
  }

  public static FileStore provideRootFileStore(FuseNioAdapterModule instance, Path root) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRootFileStore(root));
  }
}
