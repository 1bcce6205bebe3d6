/*
 * Builds the objects for one adapter from a FuseNioAdapterModule, so every adapter gets its own
 * graph. The constructor wires providers in dependency order: root path, its FileStore, the
 * open-file table, the attribute helper, the two file handlers and the two adapters. Every
 * provider but fileAttributesUtilProvider is wrapped in DoubleCheck. Within one component each of
 * those objects is therefore made on the first get() and then reused. Both adapters of one
 * component would share one OpenFileFactory. The builder must be given the module before build().
 */
package org.ixrato.frontend.fuse;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.nio.file.FileStore;
import java.nio.file.Path;

// Written by hand, as no annotation processor runs: the @PerAdapter bindings are held in DoubleCheck.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFuseNioAdapterComponent implements FuseNioAdapterComponent {
  private Provider<Path> provideRootPathProvider;

  private Provider<FileStore> provideRootFileStoreProvider;

  private Provider<OpenFileFactory> openFileFactoryProvider;

  private Provider<FileAttributesUtil> fileAttributesUtilProvider;

  private Provider<ReadOnlyFileHandler> readOnlyFileHandlerProvider;

  private Provider<ReadWriteFileHandler> readWriteFileHandlerProvider;

  private Provider<ReadOnlyAdapter> readOnlyAdapterProvider;

  private Provider<ReadWriteAdapter> readWriteAdapterProvider;

  private DaggerFuseNioAdapterComponent(Builder builder) {
    // Order matters: each factory below takes the provider fields assigned above it, so a later
    // line moved up would capture a null provider.
    this.provideRootPathProvider = DoubleCheck.provider(FuseNioAdapterModule_ProvideRootPathFactory.create(builder.fuseNioAdapterModule));
    // The store is looked up lazily, on the first get(), which only the read-write handler
    // triggers; an IOException there reaches the caller as UncheckedIOException.
    this.provideRootFileStoreProvider = DoubleCheck.provider(FuseNioAdapterModule_ProvideRootFileStoreFactory.create(builder.fuseNioAdapterModule, provideRootPathProvider));
    this.openFileFactoryProvider = DoubleCheck.provider(OpenFileFactory::new);
    // Not wrapped in DoubleCheck, so each get() makes a new instance; the class holds no state, so
    // separate instances behave alike.
    this.fileAttributesUtilProvider = FileAttributesUtil::new;
    this.readOnlyFileHandlerProvider = DoubleCheck.provider(ReadOnlyFileHandler_Factory.create(openFileFactoryProvider, fileAttributesUtilProvider));
    this.readWriteFileHandlerProvider = DoubleCheck.provider(ReadWriteFileHandler_Factory.create(openFileFactoryProvider, fileAttributesUtilProvider, provideRootFileStoreProvider));
    // The lambda reads the providers only when get() runs, so the path and handler are resolved on
    // the first readOnlyAdapter() call.
    this.readOnlyAdapterProvider = DoubleCheck.provider(() -> new ReadOnlyAdapter(provideRootPathProvider.get(), readOnlyFileHandlerProvider.get(), fileAttributesUtilProvider.get()));
    this.readWriteAdapterProvider = DoubleCheck.provider(() -> new ReadWriteAdapter(provideRootPathProvider.get(), readWriteFileHandlerProvider.get(), fileAttributesUtilProvider.get()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ReadOnlyAdapter readOnlyAdapter() {
    return readOnlyAdapterProvider.get();
  }

  @Override
  public ReadWriteAdapter readWriteAdapter() {
    return readWriteAdapterProvider.get();
  }

  public static final class Builder {
    private FuseNioAdapterModule fuseNioAdapterModule;

    private Builder() {
    }

    public Builder fuseNioAdapterModule(FuseNioAdapterModule fuseNioAdapterModule) {
      // A null module is rejected here rather than at build().
      this.fuseNioAdapterModule = Preconditions.checkNotNull(fuseNioAdapterModule);
      return this;
    }

    public FuseNioAdapterComponent build() {
      // Throws if fuseNioAdapterModule() was never called, since the root providers cannot be
      // built without it.
      Preconditions.checkBuilderRequirement(fuseNioAdapterModule, FuseNioAdapterModule.class);
      return new DaggerFuseNioAdapterComponent(this);
    }
  }
}
