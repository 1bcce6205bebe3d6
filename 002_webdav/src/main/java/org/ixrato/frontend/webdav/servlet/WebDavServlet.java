/*
 * A Jackrabbit WebDAV servlet that takes its session provider, locator factory and resource
 * factory by injection; the base class reads them through the getters to build the session and
 * resource of each request, and the setters can swap them.
 */
package org.ixrato.frontend.webdav.servlet;

import javax.inject.Inject;

import org.apache.jackrabbit.webdav.DavLocatorFactory;
import org.apache.jackrabbit.webdav.DavResource;
import org.apache.jackrabbit.webdav.DavResourceFactory;
import org.apache.jackrabbit.webdav.DavSessionProvider;
import org.apache.jackrabbit.webdav.WebdavRequest;
import org.apache.jackrabbit.webdav.server.AbstractWebdavServlet;

public class WebDavServlet extends AbstractWebdavServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Not final, since the setters below may replace them.
	 */
	private DavSessionProvider davSessionProvider;
	private DavLocatorFactory davLocatorFactory;
	private DavResourceFactory davResourceFactory;

	@Inject
	public WebDavServlet(DavSessionProviderImpl davSessionProvider, DavLocatorFactoryImpl davLocatorFactory, DavResourceFactoryImpl davResourceFactory) {
		this.davSessionProvider = davSessionProvider;
		this.davLocatorFactory = davLocatorFactory;
		this.davResourceFactory = davResourceFactory;
	}

	@Override
	protected boolean isPreconditionValid(WebdavRequest request, DavResource resource) {
		// A resource that does not exist passes, so PUT and MKCOL on new paths go ahead; an
		// existing one must match the request's If header.
		return !resource.exists() || request.matchesIfHeader(resource);
	}

	@Override
	public DavSessionProvider getDavSessionProvider() {
		return davSessionProvider;
	}

	@Override
	public void setDavSessionProvider(DavSessionProvider davSessionProvider) {
		this.davSessionProvider = davSessionProvider;
	}

	@Override
	public DavLocatorFactory getLocatorFactory() {
		return davLocatorFactory;
	}

	@Override
	public void setLocatorFactory(DavLocatorFactory locatorFactory) {
		this.davLocatorFactory = locatorFactory;
	}

	@Override
	public DavResourceFactory getResourceFactory() {
		return davResourceFactory;
	}

	@Override
	public void setResourceFactory(DavResourceFactory resourceFactory) {
		this.davResourceFactory = resourceFactory;
	}

}
