/*
 * Turns each request's resource locator into a DavFolder or DavFile for the matching path under
 * rootPath, all sharing one lock manager. Calls made for a request pass whether its method is
 * MKCOL; calls from other resources have only a session and decide by what is on disk.
 */
package org.ixrato.frontend.webdav.servlet;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

import org.apache.jackrabbit.webdav.DavMethods;
import org.apache.jackrabbit.webdav.DavResource;
import org.apache.jackrabbit.webdav.DavResourceFactory;
import org.apache.jackrabbit.webdav.DavResourceLocator;
import org.apache.jackrabbit.webdav.DavServletRequest;
import org.apache.jackrabbit.webdav.DavServletResponse;
import org.apache.jackrabbit.webdav.DavSession;

/**
 * Maps each locator to the file or folder below rootPath.
 */
public class DavResourceFactoryImpl implements DavResourceFactory {

	private final Path rootPath;
	private final ExclusiveSharedLockManager lockManager;

	@Inject
	public DavResourceFactoryImpl(Path rootPath, ExclusiveSharedLockManager lockManager) {
		this.rootPath = rootPath;
		this.lockManager = lockManager;
	}

	@Override
	public DavResource createResource(DavResourceLocator locator, DavServletRequest request, DavServletResponse response) {
		// a MKCOL names a folder that does not exist yet
		return createResource(locator, request.getDavSession(), DavMethods.METHOD_MKCOL.equals(request.getMethod()));
	}

	@Override
	public DavResource createResource(DavResourceLocator locator, DavSession session) {
		return createResource(locator, session, false);
	}

	private DavResource createResource(DavResourceLocator locator, DavSession session, boolean folder) {
		// Drops the leading slash, so "/folder/b.txt" resolves to rootPath/folder/b.txt; an
		// absolute string would replace rootPath instead.
		Path path = rootPath.resolve(locator.getResourcePath().substring(1));
		// An existing directory, or any path named by MKCOL, becomes a folder.
		if (folder || Files.isDirectory(path)) {
			return new DavFolder(this, lockManager, locator, session, path);
		}
		// a missing file too, for PUT
		return new DavFile(this, lockManager, locator, session, path);
	}

}
