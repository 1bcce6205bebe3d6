/*
 * Turns the java.nio attributes of one path into a FUSE FileStat, for getattr of both directories
 * and files. Portable defaults come from BasicFileAttributes and are then replaced by the real
 * mode, link count and owner where a "unix" view exists.
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.serce.jnrfuse.struct.FileStat;
import ru.serce.jnrfuse.struct.Timespec;

public class FileAttributesUtil {

	@Inject
	public FileAttributesUtil() {
	}

	/**
	 * Fills the stat of the node at path from its BasicFileAttributes; where the file system has the
	 * "unix" view, its mode, link count and owner are taken as they are.
	 */
	public void copyBasicFileAttributesFromNioToFuse(Path path, FileStat stat) throws IOException {
		BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
		if (attrs.isDirectory()) {
			// Defaults when there is no "unix" view: directories rwxr-xr-x with link count 2,
			// anything else is shown as a regular 0644 file with count 1.
			stat.st_mode.set(FileStat.S_IFDIR | 0755);
			stat.st_nlink.set(2);
		} else {
			stat.st_mode.set(FileStat.S_IFREG | 0644);
			stat.st_nlink.set(1);
		}
		stat.st_size.set(attrs.size());
		setTime(stat.st_mtim, attrs.lastModifiedTime());
		// Basic attributes carry no change time, so ctime mirrors mtime.
		setTime(stat.st_ctim, attrs.lastModifiedTime());
		setTime(stat.st_atim, attrs.lastAccessTime());
		setTime(stat.st_birthtime, attrs.creationTime());
		// This runs after the defaults above, so on such systems the real values replace them.
		if (path.getFileSystem().supportedFileAttributeViews().contains("unix")) {
			Map<String, Object> unix = Files.readAttributes(path, "unix:mode,nlink,uid,gid");
			stat.st_mode.set((Integer) unix.get("mode"));
			stat.st_nlink.set((Integer) unix.get("nlink"));
			stat.st_uid.set((Integer) unix.get("uid"));
			stat.st_gid.set((Integer) unix.get("gid"));
		}
	}

	private static void setTime(Timespec timespec, FileTime time) {
		long nanos = time.to(TimeUnit.NANOSECONDS);
		// floorDiv and floorMod keep tv_nsec within 0..999999999 for times before the epoch too:
		// -1 ns becomes tv_sec -1, tv_nsec 999999999.
		timespec.tv_sec.set(Math.floorDiv(nanos, 1_000_000_000L));
		timespec.tv_nsec.set(Math.floorMod(nanos, 1_000_000_000L));
	}

}
