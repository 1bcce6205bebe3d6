/*
 * Catch-all servlet that reads the context paths recorded by WebDavServletFactory on every request
 * and answers only OPTIONS and PROPFIND, and only for folders that lie above one of those paths.
 */
package org.ixrato.frontend.webdav;

import java.io.IOException;
import java.util.Collection;

import javax.inject.Inject;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jackrabbit.webdav.util.EncodeUtil;

/**
 * Answers what no served context takes. A client that probes the parents of a share ("/" for
 * "/docs") gets them described as collections, so that it can mount the share; anything else is 404.
 */
public class DefaultServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared with WebDavServletFactory, which adds paths while requests run; it is read on each
	 * request, so a context added later is seen at once.
	 */
	private final Collection<String> contextPaths;

	@Inject
	public DefaultServlet(Collection<String> contextPaths) {
		this.contextPaths = contextPaths;
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// A request with no path info is for the root and is treated as "/".
		String path = req.getPathInfo() == null ? "/" : req.getPathInfo();
		// The trailing slash makes matching go by whole segments from the start: with context
		// "/a/b", a request for "/a" becomes "/a/", a prefix of "/a/b", so it is a collection; a
		// request for "/x" becomes "/x/" and gets 404.
		String folder = path.endsWith("/") ? path : path + "/";
		if (contextPaths.stream().noneMatch(contextPath -> contextPath.startsWith(folder))) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		} else if ("OPTIONS".equals(req.getMethod())) {
			// Reports DAV classes 1 and 2 and allows only the two methods answered here.
			resp.addHeader("DAV", "1, 2");
			resp.addHeader("Allow", "OPTIONS, PROPFIND");
			resp.setStatus(HttpServletResponse.SC_OK);
		} else if ("PROPFIND".equals(req.getMethod())) {
			// Gives one entry, for the folder itself, described only as a collection whatever
			// properties or depth the request asked for; escapePath encodes the href.
			resp.setStatus(207); // Multi-Status
			resp.setContentType("application/xml; charset=utf-8");
			resp.getWriter().write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<d:multistatus xmlns:d=\"DAV:\"><d:response><d:href>"
					+ EncodeUtil.escapePath(folder)
					+ "</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop>"
					+ "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response></d:multistatus>\n");
		} else {
			// Any other method gets 404, even on a parent folder that OPTIONS and PROPFIND accept.
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

}
