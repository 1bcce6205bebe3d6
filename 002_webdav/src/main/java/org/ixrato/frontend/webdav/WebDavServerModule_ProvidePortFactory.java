/*
 * Exposes the module's port to Dagger as a boxed Integer, calling providePort on every get and
 * rejecting null through checkNotNull.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebDavServerModule_ProvidePortFactory implements Factory<Integer> {
	private final WebDavServerModule module;

	public WebDavServerModule_ProvidePortFactory(WebDavServerModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Integer get() {
		return Preconditions.checkNotNull(
				module.providePort(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Integer> create(WebDavServerModule module) {
		return new WebDavServerModule_ProvidePortFactory(module);
	}

	/**
	 * Returns a primitive int where get returns an Integer, and does so without get's null check.
	 */
	public static int proxyProvidePort(WebDavServerModule instance) {
		return instance.providePort();
	}
}
