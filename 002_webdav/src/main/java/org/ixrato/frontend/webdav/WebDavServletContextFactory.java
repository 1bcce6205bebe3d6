/*
 * Builds a servlet context for one WebDAV root by opening a child component whose module carries
 * the context URI and filesystem path.
 */
package org.ixrato.frontend.webdav;

import java.net.URI;
import java.nio.file.Path;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.frontend.webdav.servlet.WebDavServletModule;
import org.eclipse.jetty.servlet.ServletContextHandler;

@Singleton
class WebDavServletContextFactory {

	private final WebDavServerComponent component;

	@Inject
	public WebDavServletContextFactory(WebDavServerComponent component) {
		this.component = component;
	}

	/**
	 * The root and path travel in the per-call module rather than in fields, so the singleton can
	 * serve different roots.
	 */
	public ServletContextHandler create(URI contextRoot, Path rootPath) {
		return component.newWebDavServletComponent(new WebDavServletModule(contextRoot, rootPath)).servletContext();
	}

}
