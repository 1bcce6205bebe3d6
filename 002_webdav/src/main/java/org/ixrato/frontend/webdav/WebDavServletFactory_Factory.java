/*
 * Builds a WebDavServletFactory that receives both the WebDavServerComponent itself and the
 * collection of context path strings. get() queries both providers on each call, and newInstance
 * passes the two values, in that order, to the WebDavServletFactory constructor.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Collection;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServletFactory_Factory implements Factory<WebDavServletFactory> {
  private final Provider<WebDavServerComponent> componentProvider;

  private final Provider<Collection<String>> contextPathsProvider;

  public WebDavServletFactory_Factory(Provider<WebDavServerComponent> componentProvider,
      Provider<Collection<String>> contextPathsProvider) {
    this.componentProvider = componentProvider;
    this.contextPathsProvider = contextPathsProvider;
  }

  @Override
  public WebDavServletFactory get() {
    return newInstance(componentProvider.get(), contextPathsProvider.get());
  }

  public static WebDavServletFactory_Factory create(
      Provider<WebDavServerComponent> componentProvider,
      Provider<Collection<String>> contextPathsProvider) {
    return new WebDavServletFactory_Factory(componentProvider, contextPathsProvider);
  }

  // The component arrives as an Object and is cast to WebDavServerComponent, so any other object
  // throws ClassCastException before construction.
  public static WebDavServletFactory newInstance(Object component,
      Collection<String> contextPaths) {
    return new WebDavServletFactory((WebDavServerComponent) component, contextPaths);
  }
}
