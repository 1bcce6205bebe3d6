/*
 * WebDAV resource for a regular file under the served root. It exists only while its path is a
 * regular file and is never a collection. When spooled it sets length, content type and
 * modification time from the file's attributes, and copies the content only if the output context
 * has a stream.
 */
package org.ixrato.frontend.webdav.servlet;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.jackrabbit.webdav.DavResourceLocator;
import org.apache.jackrabbit.webdav.DavSession;
import org.apache.jackrabbit.webdav.io.OutputContext;

class DavFile extends DavNode {

	DavFile(DavResourceFactoryImpl factory, ExclusiveSharedLockManager lockManager, DavResourceLocator locator, DavSession session, Path path) {
		super(factory, lockManager, locator, session, path);
	}

	@Override
	public boolean exists() {
		// A directory at the path makes this resource not exist, so a file resource never stands
		// for a folder.
		return Files.isRegularFile(path);
	}

	@Override
	public boolean isCollection() {
		return false;
	}

	@Override
	public void spool(OutputContext outputContext) throws IOException {
		// Attributes are read before anything is set, so a missing file throws NoSuchFileException
		// before any header is written.
		BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
		// probeContentType may return null, in which case the generic binary type is used.
		String contentType = Files.probeContentType(path);
		outputContext.setContentLength(attrs.size());
		outputContext.setContentType(contentType == null ? "application/octet-stream" : contentType);
		outputContext.setModificationTime(attrs.lastModifiedTime().toMillis());
		// Without an output stream only the headers set above are given, and the file isn't read.
		if (outputContext.hasStream()) {
			Files.copy(path, outputContext.getOutputStream());
		}
	}

}
