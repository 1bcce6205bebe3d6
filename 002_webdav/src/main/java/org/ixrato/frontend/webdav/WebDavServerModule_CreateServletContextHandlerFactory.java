/*
 * Supplies Jetty's ServletContextHandler to Dagger by taking a DefaultServlet from the injected
 * provider on each get and passing it to the module's createServletContextHandler. If the module
 * returns null, get throws at once with the checkNotNull message.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.eclipse.jetty.servlet.ServletContextHandler;

public final class WebDavServerModule_CreateServletContextHandlerFactory implements Factory<ServletContextHandler> {
	private final WebDavServerModule module;

	private final Provider<DefaultServlet> servletProvider;

	public WebDavServerModule_CreateServletContextHandlerFactory(WebDavServerModule module, Provider<DefaultServlet> servletProvider) {
		// These asserts run only when the JVM has assertions enabled; otherwise a null argument is
		// only found when get dereferences it.
		assert module != null;
		this.module = module;
		assert servletProvider != null;
		this.servletProvider = servletProvider;
	}

	@Override
	public ServletContextHandler get() {
		return Preconditions.checkNotNull(
				module.createServletContextHandler(servletProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ServletContextHandler> create(WebDavServerModule module, Provider<DefaultServlet> servletProvider) {
		return new WebDavServerModule_CreateServletContextHandlerFactory(module, servletProvider);
	}

	/**
	 * Casts the Object argument, so a non-DefaultServlet throws ClassCastException, and the result
	 * is returned with no null check.
	 */
	public static ServletContextHandler proxyCreateServletContextHandler(WebDavServerModule instance, Object servlet) {
		return instance.createServletContextHandler((DefaultServlet) servlet);
	}
}
