/*
 * Builds DavResourceFactoryImpl objects for Dagger from a root Path and an
 * ExclusiveSharedLockManager, each taken from its own Provider.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;

import java.nio.file.Path;

import javax.inject.Provider;

public final class DavResourceFactoryImpl_Factory implements Factory<DavResourceFactoryImpl> {
  private final Provider<Path> rootPathProvider;

  private final Provider<ExclusiveSharedLockManager> lockManagerProvider;

  public DavResourceFactoryImpl_Factory(
      Provider<Path> rootPathProvider, Provider<ExclusiveSharedLockManager> lockManagerProvider) {
    this.rootPathProvider = rootPathProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public DavResourceFactoryImpl get() {
    // Both providers are queried on every call, so whether resources share a path or lock manager
    // depends on how those providers are scoped.
    return new DavResourceFactoryImpl(rootPathProvider.get(), lockManagerProvider.get());
  }

  public static DavResourceFactoryImpl_Factory create(
      Provider<Path> rootPathProvider, Provider<ExclusiveSharedLockManager> lockManagerProvider) {
    return new DavResourceFactoryImpl_Factory(rootPathProvider, lockManagerProvider);
  }

  public static DavResourceFactoryImpl newDavResourceFactoryImpl(Path rootPath, Object lockManager) {
    // The lock manager arrives typed as Object and is cast, so any other type fails with
    // ClassCastException.
    return new DavResourceFactoryImpl(rootPath, (ExclusiveSharedLockManager) lockManager);
  }
}
