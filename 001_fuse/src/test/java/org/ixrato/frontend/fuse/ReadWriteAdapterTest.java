/*
 * Tests, on a real FUSE mount, that a read-write adapter over a temporary directory passes each
 * file operation made under the mount point through to that directory. Before each test a new
 * mount joins the directory to the mount point, and after each test that mount is unmounted. A
 * test that unmounts on its own must therefore mount again before it ends, because the after-each
 * step unmounts whatever mount the field holds.
 */
package org.ixrato.frontend.fuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.ixrato.frontend.fuse.mount.FuseMount;
import org.ixrato.frontend.fuse.mount.MountFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadWriteAdapterTest {

	/**
	 * JUnit fills each of these two fields with a new empty directory for every test and removes
	 * it afterwards.
	 */
	@TempDir
	Path dir;
	@TempDir
	Path mountPoint;
	FuseMount mount;

	@BeforeEach
	void mount() {
		mount = MountFactory.createMountObject();
		mount.mount(AdapterFactory.createReadWriteAdapter(dir), mountPoint);
	}

	@AfterEach
	void unmount() throws Exception {
		mount.unmount();
	}

	/**
	 * Gives the names of a folder's direct children, sorted so that a comparison with List.of
	 * doesn't depend on listing order; the stream is closed so the directory handle is released.
	 */
	static List<String> list(Path folder) throws Exception {
		try (Stream<Path> children = Files.list(folder)) {
			return children.map(child -> child.getFileName().toString()).sorted().collect(Collectors.toList());
		}
	}

	@Test
	void changesThroughTheMountShowInTheDirectory() throws Exception {
		Path docs = mountPoint.resolve("docs");
		Files.createDirectory(docs);
		Files.writeString(docs.resolve("a.txt"), "hello");
		Files.writeString(docs.resolve("a.txt"), " world", StandardOpenOption.APPEND);
		// Written through the mount and read from the backing directory: "hello" plus " world" is
		// 11 bytes, which the size check confirms.
		assertEquals("hello world", Files.readString(dir.resolve("docs/a.txt")));
		assertEquals(11, Files.size(docs.resolve("a.txt")));

		try (FileChannel channel = FileChannel.open(docs.resolve("a.txt"), StandardOpenOption.WRITE)) {
			// Truncating to 5 bytes keeps "hello" and drops " world".
			channel.truncate(5);
		}
		assertEquals("hello", Files.readString(dir.resolve("docs/a.txt")));

		// The rename has to show both in the backing folder and through the mount.
		Files.move(docs.resolve("a.txt"), docs.resolve("b.txt"));
		assertEquals(List.of("b.txt"), list(dir.resolve("docs")));
		assertEquals(List.of("b.txt"), list(docs));

		FileTime time = FileTime.from(Instant.parse("2020-01-02T03:04:05Z"));
		// A modification time set through the mount must read back equal on both sides.
		Files.setLastModifiedTime(docs.resolve("b.txt"), time);
		assertEquals(time, Files.getLastModifiedTime(dir.resolve("docs/b.txt")));
		assertEquals(time, Files.getLastModifiedTime(docs.resolve("b.txt")));

		// The file goes first, so that the folder is empty when it is deleted; after that the
		// backing directory has no entries.
		Files.delete(docs.resolve("b.txt"));
		Files.delete(docs);
		assertEquals(List.of(), list(dir));
	}

	@Test
	void theMountUsesTheOptionsOfItsEnvironmentAndEndsOnUnmount() throws Exception {
		Files.writeString(dir.resolve("a.txt"), "a");
		// While mounted, /proc/mounts has a line with the mount point followed by the file system
		// type fuse.nio.
		assertTrue(Files.readAllLines(Path.of("/proc/mounts")).stream()
				.anyMatch(line -> line.contains(" " + mountPoint + " fuse.nio ")));
		mount.unmount();
		// Once unmounted, the mount point is a plain empty directory again, and a.txt from the
		// backing directory no longer shows there.
		assertEquals(List.of(), list(mountPoint));
		// Mounts again so that the after-each unmount has a live mount to end.
		mount = MountFactory.createMountObject();
		mount.mount(AdapterFactory.createReadWriteAdapter(dir), mountPoint);
	}

	@Test
	void aMissingFileIsNoSuchFile() {
		assertThrows(NoSuchFileException.class, () -> Files.readString(mountPoint.resolve("missing.txt")));
		assertThrows(NoSuchFileException.class, () -> Files.delete(mountPoint.resolve("missing.txt")));
		// A path below a missing folder reports as not existing instead of throwing.
		assertFalse(Files.exists(mountPoint.resolve("missing/a.txt")));
	}

}
