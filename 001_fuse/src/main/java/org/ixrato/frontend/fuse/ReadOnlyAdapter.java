/*
 * Serves the FUSE calls of a mount that mirrors the tree below root and refuses every change. Each
 * callback turns the FUSE path into a path below root with resolvePath. It then answers directory
 * attributes and listings itself and hands regular-file work to ReadOnlyFileHandler. That handler
 * keeps the open channels keyed by the handle stored in FuseFileInfo. java.nio errors become
 * negative errno values through ReadOnlyFileHandler.errno, and the changing callbacks all return
 * -EROFS. ReadWriteAdapter extends this class and reuses root, attrUtil and resolvePath.
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;
import javax.inject.Named;

import jnr.ffi.Pointer;
import jnr.ffi.types.mode_t;
import jnr.ffi.types.off_t;
import jnr.ffi.types.size_t;
import ru.serce.jnrfuse.ErrorCodes;
import ru.serce.jnrfuse.FuseFillDir;
import ru.serce.jnrfuse.FuseStubFS;
import ru.serce.jnrfuse.struct.FileStat;
import ru.serce.jnrfuse.struct.FuseFileInfo;
import ru.serce.jnrfuse.struct.Timespec;

/**
 * Shows the directory below root as a FUSE file system that can't be changed.
 */
@PerAdapter
public class ReadOnlyAdapter extends FuseStubFS {

	/**
	 * Protected so the read-write subclass resolves paths against the same root.
	 */
	protected final Path root;
	private final ReadOnlyFileHandler fileHandler;
	protected final FileAttributesUtil attrUtil;

	@Inject
	public ReadOnlyAdapter(@Named("root") Path root, ReadOnlyFileHandler fileHandler, FileAttributesUtil attrUtil) {
		this.root = root;
		this.fileHandler = fileHandler;
		this.attrUtil = attrUtil;
	}

	/**
	 * The node below root for a path of FUSE, which always starts with "/".
	 */
	protected Path resolvePath(String absolutePath) {
		// Dropping the leading slash makes the path relative, so it lands below root: "/" gives ""
		// and thus root itself, "/sub/a.txt" gives root/sub/a.txt.
		return root.resolve(absolutePath.substring(1));
	}

	@Override
	public int getattr(String path, FileStat stat) {
		Path node = resolvePath(path);
		// Anything that is not a directory, a missing path included, goes to the file handler,
		// whose attribute read then fails with NoSuchFileException and returns -ENOENT.
		if (!Files.isDirectory(node)) {
			return fileHandler.getattr(node, stat);
		}
		try {
			attrUtil.copyBasicFileAttributesFromNioToFuse(node, stat);
			return 0;
		} catch (IOException e) {
			// Negated because FUSE expects a negative errno for failure and 0 for success.
			return -ReadOnlyFileHandler.errno(e);
		}
	}

	@Override
	public int readdir(String path, Pointer buf, FuseFillDir filter, @off_t long offset, FuseFileInfo fi) {
		try (DirectoryStream<Path> children = Files.newDirectoryStream(resolvePath(path))) {
			// Offset 0 tells FUSE that the whole listing is given in this one call, which is why
			// the offset argument is not used.
			filter.apply(buf, ".", null, 0);
			filter.apply(buf, "..", null, 0);
			// Only file names are passed; FUSE asks for each entry's attributes separately through
			// getattr.
			for (Path child : children) {
				// a non-zero answer means the buffer is full
				if (filter.apply(buf, child.getFileName().toString(), null, 0) != 0) {
					// A full buffer ends the listing early, yet the call still reports success.
					break;
				}
			}
			return 0;
		} catch (IOException e) {
			// A missing directory gives -ENOENT; a path that is a file can give -ENOTDIR.
			return -ReadOnlyFileHandler.errno(e);
		}
	}

	@Override
	public int open(String path, FuseFileInfo fi) {
		// The handler stores the new handle in fi.fh; read and release find the file by that
		// handle, not by the path.
		return fileHandler.open(resolvePath(path), fi);
	}

	@Override
	public int read(String path, Pointer buf, @size_t long size, @off_t long offset, FuseFileInfo fi) {
		return fileHandler.read(resolvePath(path), buf, size, offset, fi);
	}

	@Override
	public int release(String path, FuseFileInfo fi) {
		// Drops the handle from the shared table and closes its channel.
		return fileHandler.release(resolvePath(path), fi);
	}

	// Each change gives EROFS: this view changes nothing below root.

	@Override
	public int mkdir(String path, @mode_t long mode) {
		// Refused before any path is resolved, so even a name that already exists gets EROFS
		// rather than EEXIST.
		return -ErrorCodes.EROFS();
	}

	@Override
	public int rmdir(String path) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int unlink(String path) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int rename(String oldpath, String newpath) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int create(String path, @mode_t long mode, FuseFileInfo fi) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int write(String path, Pointer buf, @size_t long size, @off_t long offset, FuseFileInfo fi) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int truncate(String path, @off_t long size) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int chmod(String path, @mode_t long mode) {
		return -ErrorCodes.EROFS();
	}

	@Override
	public int utimens(String path, Timespec[] timespec) {
		return -ErrorCodes.EROFS();
	}

}
