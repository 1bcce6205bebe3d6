/*
 * Builds a DefaultServlet from a collection of context path strings. get() asks the stored
 * provider for the paths on every call and passes them to the static newInstance, which calls the
 * DefaultServlet constructor. create is the static way to build the factory itself from that
 * provider.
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
public final class DefaultServlet_Factory implements Factory<DefaultServlet> {
  private final Provider<Collection<String>> contextPathsProvider;

  public DefaultServlet_Factory(Provider<Collection<String>> contextPathsProvider) {
    this.contextPathsProvider = contextPathsProvider;
  }

  @Override
  public DefaultServlet get() {
    return newInstance(contextPathsProvider.get());
  }

  public static DefaultServlet_Factory create(
      Provider<Collection<String>> contextPathsProvider) {
    return new DefaultServlet_Factory(contextPathsProvider);
  }

  public static DefaultServlet newInstance(Collection<String> contextPaths) {
    return new DefaultServlet(contextPaths);
  }
}
