/*
 * Creates one WebDAV servlet controller per served directory through a new subcomponent of the
 * server component, and records each context path in the set that the catch-all servlet reads.
 */
package org.ixrato.frontend.webdav;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.frontend.webdav.servlet.WebDavServletController;
import org.ixrato.frontend.webdav.servlet.WebDavServletModule;

@Singleton
class WebDavServletFactory {

	private final WebDavServerComponent component;
	private final Collection<String> contextPaths;

	@Inject
	public WebDavServletFactory(WebDavServerComponent component, Collection<String> contextPaths) {
		this.component = component;
		this.contextPaths = contextPaths;
	}

	/**
	 * Each call builds a new servlet subcomponent; its context path is recorded for the catch-all
	 * servlet.
	 */
	public WebDavServletController create(Path rootPath, String contextPath) {
		try {
			// Only the path part is given, so the URI constructor quotes characters not allowed in
			// a path and throws URISyntaxException if the result still won't parse.
			URI contextRoot = new URI(null, null, contextPath, null);
			// Recorded only after the URI is built, so a path that fails to parse never enters the
			// set; once added, it stays even if building the servlet then fails.
			contextPaths.add(contextPath);
			return component.newWebDavServletComponent(new WebDavServletModule(contextRoot, rootPath)).servlet();
		} catch (URISyntaxException e) {
			// Rethrown unchecked, with the rejected context path as the message.
			throw new IllegalArgumentException(contextPath, e);
		}
	}

}
