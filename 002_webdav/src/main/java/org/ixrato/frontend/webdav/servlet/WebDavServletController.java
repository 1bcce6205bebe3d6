/*
 * Adds one servlet context to the server's handler collection and starts it, or stops and removes
 * it, and builds the context's address from the connector so that the system's tool can mount it.
 */
package org.ixrato.frontend.webdav.servlet;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.ixrato.frontend.webdav.mount.Mounter;
import org.ixrato.frontend.webdav.mount.Mounter.CommandFailedException;
import org.ixrato.frontend.webdav.mount.Mounter.Mount;

/**
 * Starts and stops one servlet's context on the running server.
 */
public class WebDavServletController {

	private final ServletContextHandler contextHandler;
	private final ContextHandlerCollection contextHandlerCollection;
	private final ServerConnector connector;
	private final Mounter mounter;

	@Inject
	public WebDavServletController(ServletContextHandler contextHandler, ContextHandlerCollection contextHandlerCollection, ServerConnector connector, Mounter mounter) {
		this.contextHandler = contextHandler;
		this.contextHandlerCollection = contextHandlerCollection;
		this.connector = connector;
		this.mounter = mounter;
	}

	public void start() throws Exception {
		// Added before it starts, so the collection routes to the context as soon as it runs; stop
		// undoes both in the opposite order.
		contextHandlerCollection.addHandler(contextHandler);
		contextHandler.start();
	}

	public void stop() throws Exception {
		contextHandler.stop();
		contextHandlerCollection.removeHandler(contextHandler);
	}

	/**
	 * @return http://host:port/contextPath/, as the connector listens
	 */
	public URI getServletRootUri() {
		// A connector with no host set is given as localhost.
		String host = connector.getHost() == null ? "localhost" : connector.getHost();
		try {
			return new URI("http", null, host, connector.getLocalPort(), contextHandler.getContextPath() + "/", null, null);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Mounts the servlet's root URI with the system's own tool.
	 */
	public Mount mount() throws CommandFailedException {
		return mounter.mount(getServletRootUri());
	}

}
