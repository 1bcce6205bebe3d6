/*
 * Assembles a WebDavServlet for Dagger from a session provider, a locator factory and a resource
 * factory. Each is held as a Provider and resolved only when get runs, so constructing this
 * factory does no work and the servlet receives whatever instances those providers return at that
 * moment. The static newWebDavServlet builds the same servlet from objects the caller already has.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDavServlet_Factory implements Factory<WebDavServlet> {
  private final Provider<DavSessionProviderImpl> davSessionProvider;

  private final Provider<DavLocatorFactoryImpl> davLocatorFactoryProvider;

  private final Provider<DavResourceFactoryImpl> davResourceFactoryProvider;

  public WebDavServlet_Factory(
      Provider<DavSessionProviderImpl> davSessionProvider,
      Provider<DavLocatorFactoryImpl> davLocatorFactoryProvider,
      Provider<DavResourceFactoryImpl> davResourceFactoryProvider) {
    this.davSessionProvider = davSessionProvider;
    this.davLocatorFactoryProvider = davLocatorFactoryProvider;
    this.davResourceFactoryProvider = davResourceFactoryProvider;
  }

  @Override
  public WebDavServlet get() {
    // Providers are resolved in constructor order: session provider, locator factory, then
    // resource factory.
    return new WebDavServlet(davSessionProvider.get(), davLocatorFactoryProvider.get(), davResourceFactoryProvider.get());
  }

  public static WebDavServlet_Factory create(
      Provider<DavSessionProviderImpl> davSessionProvider,
      Provider<DavLocatorFactoryImpl> davLocatorFactoryProvider,
      Provider<DavResourceFactoryImpl> davResourceFactoryProvider) {
    return new WebDavServlet_Factory(davSessionProvider, davLocatorFactoryProvider, davResourceFactoryProvider);
  }

  public static WebDavServlet newWebDavServlet(Object davSessionProvider,
      Object davLocatorFactory, Object davResourceFactory) {
    // Parameters typed Object are cast, so a wrong type fails with ClassCastException.
    return new WebDavServlet((DavSessionProviderImpl) davSessionProvider, (DavLocatorFactoryImpl) davLocatorFactory, (DavResourceFactoryImpl) davResourceFactory);
  }
}
