/*
 * Lets changes made in the mount go through to the tree below root. Directory and name changes
 * (mkdir, rmdir, unlink, rename) are done here with java.nio on the resolved paths. Content, size,
 * modes, times and syncing go to ReadWriteFileHandler. The same handler is passed to the
 * superclass, so the inherited open, read and release use its open. That open allows writing, and
 * both share one table of open files.
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;
import javax.inject.Named;

import jnr.ffi.Pointer;
import jnr.ffi.types.mode_t;
import jnr.ffi.types.off_t;
import jnr.ffi.types.size_t;
import ru.serce.jnrfuse.ErrorCodes;
import ru.serce.jnrfuse.struct.FuseFileInfo;
import ru.serce.jnrfuse.struct.Timespec;

/**
 * Shows the directory below root as a FUSE file system whose changes go to that directory.
 */
@PerAdapter
public class ReadWriteAdapter extends ReadOnlyAdapter {

	/**
	 * Kept with its own type because write, truncate, chmod and the others exist only on
	 * ReadWriteFileHandler.
	 */
	private final ReadWriteFileHandler fileHandler;

	@Inject
	public ReadWriteAdapter(@Named("root") Path root, ReadWriteFileHandler fileHandler, FileAttributesUtil attrUtil) {
		super(root, fileHandler, attrUtil);
		this.fileHandler = fileHandler;
	}

	@Override
	public int mkdir(String path, @mode_t long mode) {
		Path node = resolvePath(path);
		try {
			Files.createDirectory(node);
		} catch (IOException e) {
			return -ReadOnlyFileHandler.errno(e);
		}
		// The mode is applied after the directory exists; if chmod fails the directory stays and
		// its errno is returned.
		return fileHandler.chmod(node, mode);
	}

	@Override
	public int rmdir(String path) {
		Path node = resolvePath(path);
		// Checked first so a file gives ENOTDIR and a missing name ENOENT, instead of Files.delete
		// removing a file.
		if (!Files.isDirectory(node)) {
			return Files.exists(node) ? -ErrorCodes.ENOTDIR() : -ErrorCodes.ENOENT();
		}
		return delete(node);
	}

	@Override
	public int unlink(String path) {
		Path node = resolvePath(path);
		// Directories are refused with EISDIR, as Files.delete would otherwise remove an empty
		// one.
		return Files.isDirectory(node) ? -ErrorCodes.EISDIR() : delete(node);
	}

	private int delete(Path node) {
		try {
			// A directory with entries makes this throw DirectoryNotEmptyException, which becomes
			// ENOTEMPTY.
			Files.delete(node);
			return 0;
		} catch (IOException e) {
			return -ReadOnlyFileHandler.errno(e);
		}
	}

	@Override
	public int rename(String oldpath, String newpath) {
		// Moving onto a directory that has entries throws DirectoryNotEmptyException, giving
		// ENOTEMPTY.
		try {
			// rename(2) replaces the target
			Files.move(resolvePath(oldpath), resolvePath(newpath), StandardCopyOption.REPLACE_EXISTING);
			return 0;
		} catch (IOException e) {
			return -ReadOnlyFileHandler.errno(e);
		}
	}

	@Override
	public int create(String path, @mode_t long mode, FuseFileInfo fi) {
		return fileHandler.create(resolvePath(path), mode, fi);
	}

	@Override
	public int write(String path, Pointer buf, @size_t long size, @off_t long offset, FuseFileInfo fi) {
		return fileHandler.write(resolvePath(path), buf, size, offset, fi);
	}

	@Override
	public int truncate(String path, @off_t long size) {
		// By path: the handler opens and closes its own channel for this.
		return fileHandler.truncate(resolvePath(path), size);
	}

	@Override
	public int ftruncate(String path, @off_t long size, FuseFileInfo fi) {
		// Uses the already open channel found through fi.fh.
		return fileHandler.ftruncate(resolvePath(path), size, fi);
	}

	@Override
	public int chmod(String path, @mode_t long mode) {
		return fileHandler.chmod(resolvePath(path), mode);
	}

	@Override
	public int utimens(String path, Timespec[] timespec) {
		return fileHandler.utimens(resolvePath(path), timespec);
	}

	@Override
	public int flush(String path, FuseFileInfo fi) {
		// Nothing is buffered, so this only confirms the handle is still known.
		return fileHandler.flush(resolvePath(path), fi);
	}

	@Override
	public int fsync(String path, int isdatasync, FuseFileInfo fi) {
		return fileHandler.fsync(resolvePath(path), isdatasync, fi);
	}

}
