/*
 * Provides a Jetty ThreadPool from the module's serverThreadPool on every get, with no caching
 * here. Reuse of a single pool therefore depends on the module or on scoping applied around this
 * factory, and a null result throws.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.eclipse.jetty.util.thread.ThreadPool;

public final class WebDavServerModule_ServerThreadPoolFactory implements Factory<ThreadPool> {
	private final WebDavServerModule module;

	public WebDavServerModule_ServerThreadPoolFactory(WebDavServerModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ThreadPool get() {
		return Preconditions.checkNotNull(
				module.serverThreadPool(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ThreadPool> create(WebDavServerModule module) {
		return new WebDavServerModule_ServerThreadPoolFactory(module);
	}

	public static ThreadPool proxyServerThreadPool(WebDavServerModule instance) {
		return instance.serverThreadPool();
	}
}
