/*
 * Builds ReadOnlyFileHandler instances for dependency injection. get() pulls an OpenFileFactory
 * and a FileAttributesUtil from their providers and passes them through newInstance to the
 * handler's constructor. create only wraps the two providers, and newInstance lets callers that
 * already hold both dependencies build a handler directly.
 */
package org.ixrato.frontend.fuse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class ReadOnlyFileHandler_Factory implements Factory<ReadOnlyFileHandler> {
  private final Provider<OpenFileFactory> openFilesProvider;

  private final Provider<FileAttributesUtil> attrUtilProvider;

  public ReadOnlyFileHandler_Factory(Provider<OpenFileFactory> openFilesProvider,
      Provider<FileAttributesUtil> attrUtilProvider) {
    this.openFilesProvider = openFilesProvider;
    this.attrUtilProvider = attrUtilProvider;
  }

  @Override
  public ReadOnlyFileHandler get() {
    // Both providers are queried in constructor-argument order on every call, and a new handler is
    // built each time. A provider that throws stops construction before the constructor runs.
    return newInstance(openFilesProvider.get(), attrUtilProvider.get());
  }

  public static ReadOnlyFileHandler_Factory create(Provider<OpenFileFactory> openFilesProvider,
      Provider<FileAttributesUtil> attrUtilProvider) {
    return new ReadOnlyFileHandler_Factory(openFilesProvider, attrUtilProvider);
  }

  public static ReadOnlyFileHandler newInstance(OpenFileFactory openFiles,
      FileAttributesUtil attrUtil) {
    return new ReadOnlyFileHandler(openFiles, attrUtil);
  }
}
