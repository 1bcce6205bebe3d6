/*
 * Supplies DavLocatorFactoryImpl objects to Dagger; get and newDavLocatorFactoryImpl each build a
 * new one, while create returns one shared factory.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;

public final class DavLocatorFactoryImpl_Factory implements Factory<DavLocatorFactoryImpl> {
  /**
   * The factory holds no state, so this one instance serves every caller.
   */
  private static final DavLocatorFactoryImpl_Factory INSTANCE = new DavLocatorFactoryImpl_Factory();

  @Override
  public DavLocatorFactoryImpl get() {
    return new DavLocatorFactoryImpl();
  }

  public static DavLocatorFactoryImpl_Factory create() {
    return INSTANCE;
  }

  public static DavLocatorFactoryImpl newDavLocatorFactoryImpl() {
    return new DavLocatorFactoryImpl();
  }
}
