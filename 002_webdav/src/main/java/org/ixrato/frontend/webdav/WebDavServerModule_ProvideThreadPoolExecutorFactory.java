/*
 * Supplies a ThreadPoolExecutor straight from the module's provideThreadPoolExecutor, which takes
 * no injected arguments; get() and the static provideThreadPoolExecutor both reach that same
 * module call. This factory keeps no instance of its own, so whether repeated calls yield one
 * executor or several depends on the module and on the component's scoping.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideThreadPoolExecutorFactory implements Factory<ThreadPoolExecutor> {
  private final WebDavServerModule module;

  public WebDavServerModule_ProvideThreadPoolExecutorFactory(WebDavServerModule module) {
    this.module = module;
  }

  @Override
  public ThreadPoolExecutor get() {
    return provideThreadPoolExecutor(module);
  }

  public static WebDavServerModule_ProvideThreadPoolExecutorFactory create(
      WebDavServerModule module) {
    return new WebDavServerModule_ProvideThreadPoolExecutorFactory(module);
  }

  public static ThreadPoolExecutor provideThreadPoolExecutor(WebDavServerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideThreadPoolExecutor());
  }
}
