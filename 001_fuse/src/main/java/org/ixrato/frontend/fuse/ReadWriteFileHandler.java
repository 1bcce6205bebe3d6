/*
 * Adds the write-side file callbacks to the read-only handler. It replaces open, which maps the
 * FUSE open flags to StandardOpenOptions instead of refusing writes. Calls that carry a handle
 * (write, ftruncate, flush, fsync) look up the OpenFile in the shared table and give EBADF for an
 * unknown handle. truncate by path opens and closes a channel of its own. Modes become POSIX
 * permissions only where the root's FileStore supports them. utimens honours the special tv_nsec
 * values of utimensat(2).
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Instant;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import jnr.constants.platform.OpenFlags;
import jnr.ffi.Pointer;
import ru.serce.jnrfuse.ErrorCodes;
import ru.serce.jnrfuse.struct.FuseFileInfo;
import ru.serce.jnrfuse.struct.Timespec;

/**
 * The FUSE callbacks for regular files, writing too.
 */
@PerAdapter
public class ReadWriteFileHandler extends ReadOnlyFileHandler {

	// the tv_nsec values of utimensat(2) that stand for "now" and "leave as it is"
	private static final long UTIME_NOW = (1L << 30) - 1;
	/**
	 * Compared with tv_nsec only; tv_sec is then ignored, as utimensat(2) does.
	 */
	private static final long UTIME_OMIT = (1L << 30) - 2;

	// only a store with POSIX permissions can take the mode that FUSE gives
	private final boolean posixPermissions;

	@Inject
	public ReadWriteFileHandler(OpenFileFactory openFiles, FileAttributesUtil attrUtil, FileStore fileStore) {
		super(openFiles, attrUtil);
		// Read once, when the handler is built, from the store that holds root.
		this.posixPermissions = fileStore.supportsFileAttributeView(PosixFileAttributeView.class);
	}

	@Override
	public int open(Path path, FuseFileInfo fi) {
		int flags = fi.flags.intValue();
		Set<OpenOption> options = new HashSet<>();
		// Every mode but write-only can read: O_RDONLY and O_RDWR get READ.
		if ((flags & ACCESS_MODE) != OpenFlags.O_WRONLY.intValue()) {
			options.add(StandardOpenOption.READ);
		}
		// with O_APPEND the kernel itself gives the end of the file as the offset of each write
		if ((flags & ACCESS_MODE) != OpenFlags.O_RDONLY.intValue() || (flags & OpenFlags.O_APPEND.intValue()) != 0) {
			options.add(StandardOpenOption.WRITE);
		}
		if ((flags & OpenFlags.O_TRUNC.intValue()) != 0) {
			// TRUNCATE_EXISTING is ignored on a channel opened only for reading, hence WRITE too.
			options.add(StandardOpenOption.WRITE);
			options.add(StandardOpenOption.TRUNCATE_EXISTING);
		}
		// Examples: O_RDWR gives READ and WRITE, O_WRONLY|O_TRUNC gives WRITE and
		// TRUNCATE_EXISTING. CREATE is never added, so opening a missing file fails with ENOENT.
		return open(path, fi, options);
	}

	public int create(Path path, long mode, FuseFileInfo fi) {
		// CREATE_NEW fails with FileAlreadyExistsException, so EEXIST, when the name exists. The
		// mode is applied only after the file is open and fi.fh holds its handle.
		int result = open(path, fi, EnumSet.of(StandardOpenOption.CREATE_NEW, StandardOpenOption.READ, StandardOpenOption.WRITE));
		return result == 0 ? chmod(path, mode) : result;
	}

	public int write(Path path, Pointer buf, long size, long offset, FuseFileInfo fi) {
		// The offset FUSE gives is used as is; the channel itself has no append mode.
		OpenFile file = openFiles.get(fi.fh.get());
		if (file == null) {
			return -ErrorCodes.EBADF();
		}
		try {
			return file.write(buf, size, offset);
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int truncate(Path path, long size) {
		try {
			// Opened with WRITE only, so just write permission is needed. A missing file gives
			// ENOENT, since the table's open creates nothing.
			long handle = openFiles.open(path, EnumSet.of(StandardOpenOption.WRITE));
			try {
				openFiles.get(handle).truncate(size);
			} finally {
				// Closed in finally, so the temporary handle leaves the table even when truncate
				// throws.
				openFiles.close(handle);
			}
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int ftruncate(Path path, long size, FuseFileInfo fi) {
		OpenFile file = openFiles.get(fi.fh.get());
		if (file == null) {
			return -ErrorCodes.EBADF();
		}
		try {
			file.truncate(size);
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	/**
	 * Nothing is buffered here, so a flush only checks the handle.
	 */
	public int flush(Path path, FuseFileInfo fi) {
		return openFiles.get(fi.fh.get()) == null ? -ErrorCodes.EBADF() : 0;
	}

	public int fsync(Path path, int isDatasync, FuseFileInfo fi) {
		OpenFile file = openFiles.get(fi.fh.get());
		if (file == null) {
			return -ErrorCodes.EBADF();
		}
		try {
			// isDatasync 0 asks for a full sync, so force(true) includes metadata; any other value
			// syncs data only.
			file.fsync(isDatasync == 0);
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int chmod(Path path, long mode) {
		// On a store without POSIX permissions the mode is dropped and success reported.
		if (!posixPermissions) {
			return 0;
		}
		Set<PosixFilePermission> perms = EnumSet.noneOf(PosixFilePermission.class);
		for (PosixFilePermission perm : PosixFilePermission.values()) {
			// the enum runs from OWNER_READ (0400) down to OTHERS_EXECUTE (0001)
			if ((mode & (0400 >> perm.ordinal())) != 0) {
				perms.add(perm);
			}
		}
		try {
			Files.setPosixFilePermissions(path, perms);
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	public int utimens(Path path, Timespec[] timespec) {
		try {
			// timespec[0] is the access time and [1] the modification time; setTimes takes
			// modified, accessed, created. A null leaves that time as it is, so UTIME_OMIT works
			// and creation time never changes.
			Files.getFileAttributeView(path, BasicFileAttributeView.class).setTimes(toFileTime(timespec[1]), toFileTime(timespec[0]), null);
			return 0;
		} catch (IOException e) {
			return -errno(e);
		}
	}

	private static FileTime toFileTime(Timespec timespec) {
		long nanos = timespec.tv_nsec.longValue();
		if (nanos == UTIME_OMIT) {
			return null;
		} else if (nanos == UTIME_NOW) {
			return FileTime.from(Instant.now());
		}
		// Example: tv_sec 10 with tv_nsec 500 gives 10 seconds and 500 nanoseconds after the
		// epoch.
		return FileTime.from(Instant.ofEpochSecond(timespec.tv_sec.get(), nanos));
	}

}
