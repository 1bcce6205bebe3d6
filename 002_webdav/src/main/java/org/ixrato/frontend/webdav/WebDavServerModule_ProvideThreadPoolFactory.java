/*
 * Obtains Jetty's ExecutorThreadPool from a java.util.concurrent ThreadPoolExecutor. get() pulls
 * an executor from the stored provider and passes it to the module's provideThreadPool, then
 * returns the non-null result. The static provideThreadPool does the same for an executor the
 * caller already has.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Provider;

import org.eclipse.jetty.util.thread.ExecutorThreadPool;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideThreadPoolFactory implements Factory<ExecutorThreadPool> {
  private final WebDavServerModule module;

  // Same executor type that the ExecutorService factory consumes; here it feeds Jetty's pool
  // rather than the plain service view.
  private final Provider<ThreadPoolExecutor> executorServiceProvider;

  public WebDavServerModule_ProvideThreadPoolFactory(WebDavServerModule module,
      Provider<ThreadPoolExecutor> executorServiceProvider) {
    this.module = module;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public ExecutorThreadPool get() {
    return provideThreadPool(module, executorServiceProvider.get());
  }

  public static WebDavServerModule_ProvideThreadPoolFactory create(WebDavServerModule module,
      Provider<ThreadPoolExecutor> executorServiceProvider) {
    return new WebDavServerModule_ProvideThreadPoolFactory(module, executorServiceProvider);
  }

  public static ExecutorThreadPool provideThreadPool(WebDavServerModule instance,
      ThreadPoolExecutor executorService) {
    return Preconditions.checkNotNullFromProvides(instance.provideThreadPool(executorService));
  }
}
