/*
 * Supplies DavSessionProviderImpl objects to Dagger; get and newDavSessionProviderImpl build a new
 * one on each call, and create returns the shared factory.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;

public final class DavSessionProviderImpl_Factory implements Factory<DavSessionProviderImpl> {
  /**
   * Stateless, so a single instance is reused.
   */
  private static final DavSessionProviderImpl_Factory INSTANCE = new DavSessionProviderImpl_Factory();

  @Override
  public DavSessionProviderImpl get() {
    return new DavSessionProviderImpl();
  }

  public static DavSessionProviderImpl_Factory create() {
    return INSTANCE;
  }

  public static DavSessionProviderImpl newDavSessionProviderImpl() {
    return new DavSessionProviderImpl();
  }
}
