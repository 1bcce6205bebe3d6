/*
 * Builds locators that reduce a request href to a decoded resource path below the servlet's
 * prefix, with "/" as the root and no trailing slash anywhere else. Every workspace query answers
 * empty or true. Equality and hash codes use only the resource path. Hrefs are rebuilt by escaping
 * the path and appending it to the prefix.
 */
package org.ixrato.frontend.webdav.servlet;

import java.net.URI;

import javax.inject.Inject;

import org.apache.jackrabbit.webdav.DavLocatorFactory;
import org.apache.jackrabbit.webdav.DavResourceLocator;
import org.apache.jackrabbit.webdav.util.EncodeUtil;

/**
 * Locators whose resource path is the request's path below the servlet's context; there are no
 * workspaces.
 */
public class DavLocatorFactoryImpl implements DavLocatorFactory {

	@Inject
	public DavLocatorFactoryImpl() {
	}

	@Override
	public DavResourceLocator createResourceLocator(String prefix, String href) {
		// href and prefix may each be a whole URL or an absolute path: compare their paths
		String path = URI.create(href).getRawPath();
		String prefixPath = URI.create(prefix).getRawPath();
		// An href whose path doesn't start with the prefix path keeps its whole path as the
		// resource path.
		if (path.startsWith(prefixPath)) {
			path = path.substring(prefixPath.length());
		}
		return createResourceLocator(prefix, null, EncodeUtil.unescape(path));
	}

	@Override
	public DavResourceLocator createResourceLocator(String prefix, String workspacePath, String resourcePath) {
		// The workspace path is ignored, because every locator belongs to the one unnamed
		// workspace.
		return new Locator(prefix, resourcePath);
	}

	@Override
	public DavResourceLocator createResourceLocator(String prefix, String workspacePath, String path, boolean isResourcePath) {
		// isResourcePath is ignored: the path is used as a resource path either way.
		return new Locator(prefix, path);
	}

	private class Locator implements DavResourceLocator {

		private final String prefix;
		private final String resourcePath;

		private Locator(String prefix, String resourcePath) {
			this.prefix = prefix;
			// no trailing slash, so that "/a" and "/a/" are one resource
			String path = resourcePath == null || resourcePath.isEmpty() ? "/" : resourcePath;
			// Null or empty becomes "/", and "/a/" becomes "/a", while "/" stays because its
			// length is 1; only one slash is dropped, so "/a//" becomes "/a/".
			this.resourcePath = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		}

		@Override
		public String getPrefix() {
			return prefix;
		}

		@Override
		public String getResourcePath() {
			return resourcePath;
		}

		@Override
		public String getWorkspacePath() {
			// Workspace path and name are both empty, matching the isSameWorkspace checks that
			// always answer true.
			return "";
		}

		@Override
		public String getWorkspaceName() {
			return "";
		}

		@Override
		public boolean isSameWorkspace(DavResourceLocator locator) {
			return true;
		}

		@Override
		public boolean isSameWorkspace(String workspaceName) {
			return true;
		}

		@Override
		public String getHref(boolean isCollection) {
			// Example: prefix "/docs" and path "/a" give "/docs/a/" for a collection; the root "/"
			// gives "/docs/" without a second slash.
			String href = prefix + EncodeUtil.escapePath(resourcePath);
			return isCollection && !href.endsWith("/") ? href + "/" : href;
		}

		@Override
		public boolean isRootLocation() {
			// True only for "/", which the constructor produces from a null, empty or "/" path.
			return "/".equals(resourcePath);
		}

		@Override
		public DavLocatorFactory getFactory() {
			return DavLocatorFactoryImpl.this;
		}

		@Override
		public String getRepositoryPath() {
			return resourcePath;
		}

		@Override
		public boolean equals(Object obj) {
			// The prefix isn't compared, so locators with different prefixes but the same path are
			// equal; hashCode uses the same field, so the two agree.
			return obj instanceof Locator && ((Locator) obj).resourcePath.equals(resourcePath);
		}

		@Override
		public int hashCode() {
			return resourcePath.hashCode();
		}

	}

}
