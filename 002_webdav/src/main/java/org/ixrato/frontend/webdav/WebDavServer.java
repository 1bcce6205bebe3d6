package org.ixrato.frontend.webdav;

import java.nio.file.Path;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.ixrato.frontend.webdav.servlet.WebDavServletController;

/**
 * An embedded Jetty that serves directories over WebDAV, each at a context path of its own.
 */
@Singleton
public class WebDavServer {

	private final Server server;
	private final ExecutorService executorService;
	private final ServerConnector connector;
	private final WebDavServletFactory servletFactory;

	@Inject
	WebDavServer(Server server, ExecutorService executorService, ServerConnector connector, WebDavServletFactory servletFactory) {
		this.server = server;
		this.executorService = executorService;
		this.connector = connector;
		this.servletFactory = servletFactory;
	}

	public static WebDavServer create() {
		return DaggerWebDavServerComponent.create().server();
	}

	/**
	 * Sets where the next start() listens.
	 */
	public void bind(String hostname, int port) {
		connector.setHost(hostname);
		connector.setPort(port);
	}

	public void start() throws Exception {
		server.start();
	}

	/**
	 * Stops the server and shuts its executor down: a server can't be started again.
	 */
	public void stop() throws Exception {
		try {
			server.stop();
		} finally {
			executorService.shutdownNow();
		}
	}

	public WebDavServletController createWebDavServlet(Path rootPath, String contextPath) {
		return servletFactory.create(rootPath, contextPath);
	}

}
