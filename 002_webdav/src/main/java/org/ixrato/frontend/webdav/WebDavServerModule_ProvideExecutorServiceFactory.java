/*
 * Exposes a ThreadPoolExecutor as a plain ExecutorService. get() takes an executor from the stored
 * provider and hands it to the module's provideExecutorService, whose non-null result is returned.
 * The static provideExecutorService runs the same module call on an executor already in hand, and
 * create builds the factory from a module and a provider.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final WebDavServerModule module;

  private final Provider<ThreadPoolExecutor> executorServiceProvider;

  public WebDavServerModule_ProvideExecutorServiceFactory(WebDavServerModule module,
      Provider<ThreadPoolExecutor> executorServiceProvider) {
    this.module = module;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public ExecutorService get() {
    return provideExecutorService(module, executorServiceProvider.get());
  }

  public static WebDavServerModule_ProvideExecutorServiceFactory create(
      WebDavServerModule module, Provider<ThreadPoolExecutor> executorServiceProvider) {
    return new WebDavServerModule_ProvideExecutorServiceFactory(module, executorServiceProvider);
  }

  // A null from the module throws rather than being returned.
  public static ExecutorService provideExecutorService(WebDavServerModule instance,
      ThreadPoolExecutor executorService) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutorService(executorService));
  }
}
