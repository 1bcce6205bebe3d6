/*
 * Supplies a Jetty ContextHandlerCollection by asking the stored provider for a
 * ServletContextHandler and passing it to the module's provideContextHandlerCollection method. The
 * instance path, get(), and the static path, provideContextHandlerCollection, both end in that
 * same module call. That call is wrapped in Dagger's null check, which throws instead of returning
 * if the module gives back null.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideContextHandlerCollectionFactory implements Factory<ContextHandlerCollection> {
  private final WebDavServerModule module;

  // Queried on every get() call; the handler it yields is the only argument handed to the module.
  private final Provider<ServletContextHandler> catchAllServletHandlerProvider;

  public WebDavServerModule_ProvideContextHandlerCollectionFactory(WebDavServerModule module,
      Provider<ServletContextHandler> catchAllServletHandlerProvider) {
    this.module = module;
    this.catchAllServletHandlerProvider = catchAllServletHandlerProvider;
  }

  @Override
  public ContextHandlerCollection get() {
    return provideContextHandlerCollection(module, catchAllServletHandlerProvider.get());
  }

  public static WebDavServerModule_ProvideContextHandlerCollectionFactory create(
      WebDavServerModule module,
      Provider<ServletContextHandler> catchAllServletHandlerProvider) {
    return new WebDavServerModule_ProvideContextHandlerCollectionFactory(module, catchAllServletHandlerProvider);
  }

  public static ContextHandlerCollection provideContextHandlerCollection(WebDavServerModule instance,
      ServletContextHandler catchAllServletHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextHandlerCollection(catchAllServletHandler));
  }
}
