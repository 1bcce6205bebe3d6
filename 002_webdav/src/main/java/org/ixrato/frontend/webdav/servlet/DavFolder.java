/*
 * WebDAV collection backed by a directory: it exists only while its path is a directory, lists its
 * children as resources through resourceAt, adds members on PUT and MKCOL, and removes them
 * recursively on DELETE. Every write asks the shared lock manager before touching the file system,
 * and IO failures are turned into DavExceptions by toDavException.
 */
package org.ixrato.frontend.webdav.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.jackrabbit.webdav.DavException;
import org.apache.jackrabbit.webdav.DavResource;
import org.apache.jackrabbit.webdav.DavResourceIterator;
import org.apache.jackrabbit.webdav.DavResourceIteratorImpl;
import org.apache.jackrabbit.webdav.DavResourceLocator;
import org.apache.jackrabbit.webdav.DavServletResponse;
import org.apache.jackrabbit.webdav.DavSession;
import org.apache.jackrabbit.webdav.io.InputContext;
import org.apache.jackrabbit.webdav.io.OutputContext;

class DavFolder extends DavNode {

	DavFolder(DavResourceFactoryImpl factory, ExclusiveSharedLockManager lockManager, DavResourceLocator locator, DavSession session, Path path) {
		super(factory, lockManager, locator, session, path);
	}

	@Override
	public boolean exists() {
		return Files.isDirectory(path);
	}

	@Override
	public boolean isCollection() {
		return true;
	}

	/**
	 * A folder has no body of its own: GET gives its date alone.
	 */
	@Override
	public void spool(OutputContext outputContext) throws IOException {
		outputContext.setModificationTime(getModificationTime());
	}

	/**
	 * PUT of a file, or MKCOL of a folder.
	 */
	@Override
	public void addMember(DavResource resource, InputContext inputContext) throws DavException {
		// The lock manager is asked before any write, so a refused lock leaves the file system
		// untouched.
		lockManager.checkUnlocked(resource, false);
		// The member is taken to be a DavNode, whose path is the target on disk.
		Path memberPath = ((DavNode) resource).path;
		try {
			if (resource.isCollection()) {
				// createDirectory fails if the folder already exists or its parent is missing; the
				// IOException becomes a DavException below.
				Files.createDirectory(memberPath);
			} else {
				// A PUT with no body still creates or empties the file, copying from an empty
				// stream; REPLACE_EXISTING overwrites an existing file instead of failing.
				try (InputStream in = inputContext.hasStream() ? inputContext.getInputStream() : InputStream.nullInputStream()) {
					Files.copy(in, memberPath, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw toDavException(e);
		}
	}

	@Override
	public DavResourceIterator getMembers() {
		List<DavResource> members = new ArrayList<>();
		// At the root the parent path is empty, so a child "a" becomes "/a" and not "//a"; below
		// the root, "/docs" gives "/docs/a".
		String parentPath = locator.isRootLocation() ? "" : getResourcePath();
		// The try closes the directory stream; children come in the order the file system lists
		// them.
		try (DirectoryStream<Path> children = Files.newDirectoryStream(path)) {
			for (Path child : children) {
				members.add(resourceAt(parentPath + "/" + child.getFileName()));
			}
		} catch (IOException e) {
			// a folder that can't be read lists no members
		}
		return new DavResourceIteratorImpl(members);
	}

	/**
	 * DELETE of a file, or of a folder with all its content.
	 */
	@Override
	public void removeMember(DavResource member) throws DavException {
		// A missing member gives 404 before any lock is checked.
		if (!member.exists()) {
			throw new DavException(DavServletResponse.SC_NOT_FOUND);
		}
		lockManager.checkUnlocked(member, true);
		// walk lists the member and, for a folder, everything below it; reverse order puts each
		// path before its parent, as in /d/a/x, /d/a, /d, so every folder is empty by the time it
		// is deleted.
		try (Stream<Path> nodes = Files.walk(((DavNode) member).path)) {
			for (Path node : (Iterable<Path>) nodes.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(node);
			}
		} catch (IOException e) {
			// A failure part-way leaves the paths deleted so far gone and the rest in place.
			throw toDavException(e);
		}
	}

}
