/*
 * Wraps a DefaultServlet in a Jetty ServletContextHandler. get() takes a servlet from the stored
 * provider and passes it to the module's provideServletContextHandler, returning the non-null
 * result. The static entry point takes the servlet as an Object and casts it.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.eclipse.jetty.servlet.ServletContextHandler;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideServletContextHandlerFactory implements Factory<ServletContextHandler> {
  private final WebDavServerModule module;

  private final Provider<DefaultServlet> servletProvider;

  public WebDavServerModule_ProvideServletContextHandlerFactory(WebDavServerModule module,
      Provider<DefaultServlet> servletProvider) {
    this.module = module;
    this.servletProvider = servletProvider;
  }

  @Override
  public ServletContextHandler get() {
    return provideServletContextHandler(module, servletProvider.get());
  }

  public static WebDavServerModule_ProvideServletContextHandlerFactory create(
      WebDavServerModule module, Provider<DefaultServlet> servletProvider) {
    return new WebDavServerModule_ProvideServletContextHandlerFactory(module, servletProvider);
  }

  // The parameter is typed Object and cast to DefaultServlet, so passing any other type fails with
  // ClassCastException before the module runs.
  public static ServletContextHandler provideServletContextHandler(WebDavServerModule instance,
      Object servlet) {
    return Preconditions.checkNotNullFromProvides(instance.provideServletContextHandler((DefaultServlet) servlet));
  }
}
