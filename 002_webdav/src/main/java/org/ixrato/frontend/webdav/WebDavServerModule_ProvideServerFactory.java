/*
 * Assembles a Jetty Server from two dependencies, an ExecutorThreadPool and a
 * ContextHandlerCollection. Each is fetched from its own provider and passed, in that order, to
 * the module's provideServer. Both get() and the static provideServer route through the same
 * module call, and either throws if the module returns null.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.util.thread.ExecutorThreadPool;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideServerFactory implements Factory<Server> {
  private final WebDavServerModule module;

  private final Provider<ExecutorThreadPool> threadPoolProvider;

  private final Provider<ContextHandlerCollection> servletCollectionProvider;

  public WebDavServerModule_ProvideServerFactory(WebDavServerModule module,
      Provider<ExecutorThreadPool> threadPoolProvider,
      Provider<ContextHandlerCollection> servletCollectionProvider) {
    this.module = module;
    this.threadPoolProvider = threadPoolProvider;
    this.servletCollectionProvider = servletCollectionProvider;
  }

  @Override
  public Server get() {
    // The thread pool is requested before the handler collection, following the argument order,
    // and both providers are queried on every call.
    return provideServer(module, threadPoolProvider.get(), servletCollectionProvider.get());
  }

  public static WebDavServerModule_ProvideServerFactory create(WebDavServerModule module,
      Provider<ExecutorThreadPool> threadPoolProvider,
      Provider<ContextHandlerCollection> servletCollectionProvider) {
    return new WebDavServerModule_ProvideServerFactory(module, threadPoolProvider, servletCollectionProvider);
  }

  public static Server provideServer(WebDavServerModule instance, ExecutorThreadPool threadPool,
      ContextHandlerCollection servletCollection) {
    return Preconditions.checkNotNullFromProvides(instance.provideServer(threadPool, servletCollection));
  }
}
