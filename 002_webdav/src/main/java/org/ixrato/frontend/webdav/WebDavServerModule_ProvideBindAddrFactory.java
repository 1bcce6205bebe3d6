/*
 * Hands the module's bind address to Dagger; each get calls provideBindAddr again and throws
 * NullPointerException with the shown message on null.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebDavServerModule_ProvideBindAddrFactory implements Factory<String> {
	private final WebDavServerModule module;

	public WebDavServerModule_ProvideBindAddrFactory(WebDavServerModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public String get() {
		return Preconditions.checkNotNull(
				module.provideBindAddr(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<String> create(WebDavServerModule module) {
		return new WebDavServerModule_ProvideBindAddrFactory(module);
	}

	/**
	 * Calls the module directly, skipping the null check that get applies.
	 */
	public static String proxyProvideBindAddr(WebDavServerModule instance) {
		return instance.provideBindAddr();
	}
}
