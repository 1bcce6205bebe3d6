/*
 * Answers the FUSE calls for regular files: attributes, open, read and release. open puts a handle
 * from the shared OpenFileFactory into fi.fh, and read and release look the file up by that
 * handle. A file must therefore be opened before it is read, and its handle is gone after release.
 * Every IOException is turned into an errno by errno(), which callers negate. ReadWriteFileHandler
 * builds on this class and replaces open.
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Set;

import javax.inject.Inject;

import jnr.constants.platform.OpenFlags;
import jnr.ffi.Pointer;
import ru.serce.jnrfuse.ErrorCodes;
import ru.serce.jnrfuse.struct.FileStat;
import ru.serce.jnrfuse.struct.FuseFileInfo;

/**
 * The FUSE callbacks for regular files, reading only.
 */
@PerAdapter
public class ReadOnlyFileHandler {

	/**
	 * The mask selects the access-mode part of the open flags, so O_RDONLY, O_WRONLY and O_RDWR
	 * are compared as whole values; O_RDONLY has no bit of its own to test.
	 */
	protected static final int ACCESS_MODE = OpenFlags.O_ACCMODE.intValue();

	protected final OpenFileFactory openFiles;
	protected final FileAttributesUtil attrUtil;

	@Inject
	public ReadOnlyFileHandler(OpenFileFactory openFiles, FileAttributesUtil attrUtil) {
		this.openFiles = openFiles;
		this.attrUtil = attrUtil;
	}

	public int getattr(Path node, FileStat stat) {
		try {
			attrUtil.copyBasicFileAttributesFromNioToFuse(node, stat);
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int open(Path path, FuseFileInfo fi) {
		// O_RDWR fails the first test and O_RDONLY|O_TRUNC the second; either is refused before
		// any channel is opened.
		if ((fi.flags.intValue() & ACCESS_MODE) != OpenFlags.O_RDONLY.intValue()
				|| (fi.flags.intValue() & OpenFlags.O_TRUNC.intValue()) != 0) {
			return -ErrorCodes.EROFS();
		}
		return open(path, fi, Set.of(StandardOpenOption.READ));
	}

	protected int open(Path path, FuseFileInfo fi, Set<? extends OpenOption> options) {
		try {
			// fi.fh is set only once the channel opened; on failure it is left as it was.
			fi.fh.set(openFiles.open(path, options));
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int read(Path path, Pointer buf, long size, long offset, FuseFileInfo fi) {
		OpenFile file = openFiles.get(fi.fh.get());
		if (file == null) {
			// An unknown handle, such as one already released, gives EBADF.
			return -ErrorCodes.EBADF();
		}
		try {
			return file.read(buf, size, offset);
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int release(Path path, FuseFileInfo fi) {
		try {
			// An unknown handle is ignored by close, so a second release still returns 0.
			openFiles.close(fi.fh.get());
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	/**
	 * The error number that FUSE hands on for an exception of java.nio.
	 */
	static int errno(IOException e) {
		// The listed exception types map to their matching errno; any other IOException, a plain
		// FileSystemException included, gives EIO.
		if (e instanceof NoSuchFileException) {
			return ErrorCodes.ENOENT();
		} else if (e instanceof FileAlreadyExistsException) {
			return ErrorCodes.EEXIST();
		} else if (e instanceof DirectoryNotEmptyException) {
			return ErrorCodes.ENOTEMPTY();
		} else if (e instanceof NotDirectoryException) {
			return ErrorCodes.ENOTDIR();
		} else if (e instanceof AccessDeniedException) {
			return ErrorCodes.EACCES();
		}
		return ErrorCodes.EIO();
	}

}
