/*
 * Builds ReadWriteFileHandler instances for dependency injection. It takes the read-only handler's
 * two dependencies plus a FileStore. get() resolves the OpenFileFactory, the FileAttributesUtil
 * and the FileStore from their providers and passes them, in that order, through newInstance to
 * the constructor.
 */
package org.ixrato.frontend.fuse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.nio.file.FileStore;

import javax.inject.Provider;

@ScopeMetadata("org.ixrato.frontend.fuse.PerAdapter")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReadWriteFileHandler_Factory implements Factory<ReadWriteFileHandler> {
  private final Provider<OpenFileFactory> openFilesProvider;

  private final Provider<FileAttributesUtil> attrUtilProvider;

  // This is the one dependency the read-only factory does not take. The FileStore is fetched fresh
  // on each get() rather than held here.
  private final Provider<FileStore> fileStoreProvider;

  public ReadWriteFileHandler_Factory(Provider<OpenFileFactory> openFilesProvider,
      Provider<FileAttributesUtil> attrUtilProvider, Provider<FileStore> fileStoreProvider) {
    this.openFilesProvider = openFilesProvider;
    this.attrUtilProvider = attrUtilProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override
  public ReadWriteFileHandler get() {
    // All three providers are resolved on every call, and each call yields a new handler. An
    // exception from any provider aborts before the handler exists.
    return newInstance(openFilesProvider.get(), attrUtilProvider.get(), fileStoreProvider.get());
  }

  public static ReadWriteFileHandler_Factory create(Provider<OpenFileFactory> openFilesProvider,
      Provider<FileAttributesUtil> attrUtilProvider, Provider<FileStore> fileStoreProvider) {
    return new ReadWriteFileHandler_Factory(openFilesProvider, attrUtilProvider, fileStoreProvider);
  }

  public static ReadWriteFileHandler newInstance(OpenFileFactory openFiles,
      FileAttributesUtil attrUtil, FileStore fileStore) {
    return new ReadWriteFileHandler(openFiles, attrUtil, fileStore);
  }
}
