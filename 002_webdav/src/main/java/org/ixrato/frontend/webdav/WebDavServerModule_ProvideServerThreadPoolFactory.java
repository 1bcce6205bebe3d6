/*
 * Adapts the module's thread-pool provider to Dagger's Factory interface: each get() asks the
 * module for a Jetty ThreadPool and rejects a null result.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.eclipse.jetty.util.thread.ThreadPool;

public final class WebDavServerModule_ProvideServerThreadPoolFactory implements Factory<ThreadPool> {
  private final WebDavServerModule module;

  public WebDavServerModule_ProvideServerThreadPoolFactory(WebDavServerModule module) {
    // Runs only with assertions enabled; otherwise a null module fails later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ThreadPool get() {
    return Preconditions.checkNotNull(
        module.provideServerThreadPool(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadPool> create(WebDavServerModule module) {
    return new WebDavServerModule_ProvideServerThreadPoolFactory(module);
  }

  /** Proxies {@link WebDavServerModule#provideServerThreadPool()}. */
  public static ThreadPool proxyProvideServerThreadPool(WebDavServerModule instance) {
    // Unlike get(), this skips the null check, so a null from the module reaches the caller.
    return instance.provideServerThreadPool();
  }
}
