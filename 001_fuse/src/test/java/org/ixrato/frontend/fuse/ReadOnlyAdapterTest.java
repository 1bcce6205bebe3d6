/*
 * Checks the read-only adapter through a real FUSE mount, so it needs FUSE on the machine. Before
 * each test a fixture is written into dir and mounted at mountPoint; afterwards it is unmounted.
 * One test reads the listing, size, modification time and content through the mount. The other
 * tries each kind of change, expects the read-only error, and confirms the source is untouched.
 */
package org.ixrato.frontend.fuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import org.ixrato.frontend.fuse.mount.FuseMount;
import org.ixrato.frontend.fuse.mount.MountFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class ReadOnlyAdapterTest {

	@TempDir
	Path dir;
	@TempDir
	Path mountPoint;
	FuseMount mount;

	@BeforeEach
	void mount() throws Exception {
		// A subdirectory and a five-byte file, hence the size 5 expected below.
		Files.createDirectory(dir.resolve("sub"));
		Files.writeString(dir.resolve("a.txt"), "hello");
		mount = MountFactory.createMountObject();
		mount.mount(AdapterFactory.createReadOnlyAdapter(dir), mountPoint);
	}

	@AfterEach
	void unmount() throws Exception {
		// Waits until the mount point no longer shows the adapter, so the next test mounts at a
		// fresh point.
		mount.unmount();
	}

	@Test
	void listsStatsAndReads() throws Exception {
		assertEquals(List.of("a.txt", "sub"), ReadWriteAdapterTest.list(mountPoint));
		assertEquals(5, Files.size(mountPoint.resolve("a.txt")));
		// The modification time must survive the trip through FileStat's seconds and nanoseconds.
		assertEquals(Files.getLastModifiedTime(dir.resolve("a.txt")), Files.getLastModifiedTime(mountPoint.resolve("a.txt")));
		assertEquals("hello", Files.readString(mountPoint.resolve("a.txt")));
	}

	@Test
	void refusesEachKindOfChange() throws Exception {
		Path file = mountPoint.resolve("a.txt");
		// These reach, in turn, create, open for writing, rename, unlink, rmdir, mkdir and
		// utimens, each of which returns EROFS.
		assertReadOnly(() -> Files.createFile(mountPoint.resolve("new.txt")));
		assertReadOnly(() -> Files.writeString(file, "changed"));
		assertReadOnly(() -> Files.move(file, mountPoint.resolve("b.txt")));
		assertReadOnly(() -> Files.delete(file));
		assertReadOnly(() -> Files.delete(mountPoint.resolve("sub")));
		assertReadOnly(() -> Files.createDirectory(mountPoint.resolve("new")));
		assertReadOnly(() -> Files.setLastModifiedTime(file, FileTime.fromMillis(0)));
		// The source tree must be exactly as the fixture left it.
		assertEquals(List.of("a.txt", "sub"), ReadWriteAdapterTest.list(dir));
		assertEquals("hello", Files.readString(dir.resolve("a.txt")));
	}

	private static void assertReadOnly(Executable change) {
		// The reason is the system's message for the errno returned, so this holds only when the
		// failure came from EROFS.
		assertEquals("Read-only file system", assertThrows(FileSystemException.class, change).getReason());
	}

}
