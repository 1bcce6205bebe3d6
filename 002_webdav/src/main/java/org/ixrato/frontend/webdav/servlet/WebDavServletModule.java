/*
 * Dagger module holding the context root and directory of one share: the directory feeds the Path
 * that the resource factory is built with, and the context root's path becomes the servlet
 * context's path.
 */
package org.ixrato.frontend.webdav.servlet;

import java.net.URI;
import java.nio.file.Path;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import dagger.Module;
import dagger.Provides;

@Module
public class WebDavServletModule {

	private final URI contextRoot;
	private final Path rootPath;

	public WebDavServletModule(URI contextRoot, Path rootPath) {
		this.contextRoot = contextRoot;
		this.rootPath = rootPath;
	}

	@Provides
	public Path provideRootPath() {
		return rootPath;
	}

	@Provides
	public ServletContextHandler provideServletContext(WebDavServlet servlet) {
		ServletContextHandler servletContext = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
		servletContext.setContextPath(contextRoot.getPath());
		// clients such as GVFS ask for the share without its trailing slash: answer, don't redirect
		servletContext.setAllowNullPathInfo(true);
		servletContext.addServlet(new ServletHolder(servlet), "/*");
		return servletContext;
	}

}
