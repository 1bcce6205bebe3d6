/*
 * Lets Dagger build WebDavServletContextFactory by taking the WebDavServerComponent from its
 * provider and passing it to the constructor. Each get here creates a new instance, so the
 * @Singleton effect needs a caching wrapper around this factory.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDavServletContextFactory_Factory implements Factory<WebDavServletContextFactory> {
	private final Provider<WebDavServerComponent> componentProvider;

	public WebDavServletContextFactory_Factory(Provider<WebDavServerComponent> componentProvider) {
		assert componentProvider != null;
		this.componentProvider = componentProvider;
	}

	@Override
	public WebDavServletContextFactory get() {
		return new WebDavServletContextFactory(componentProvider.get());
	}

	public static Factory<WebDavServletContextFactory> create(Provider<WebDavServerComponent> componentProvider) {
		return new WebDavServletContextFactory_Factory(componentProvider);
	}

	/**
	 * Casts the Object argument, so any non-component value throws ClassCastException.
	 */
	public static WebDavServletContextFactory newWebDavServletContextFactory(Object component) {
		return new WebDavServletContextFactory((WebDavServerComponent) component);
	}
}
