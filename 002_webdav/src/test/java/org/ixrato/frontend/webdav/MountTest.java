/*
 * Serves a temporary folder holding a file and a subfolder at /share, mounts it with the system's
 * tool, and checks through gio that the listing shows both entries, that the share is gone after
 * unmounting, and that mounting a path no servlet serves fails.
 */
package org.ixrato.frontend.webdav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.ixrato.frontend.webdav.mount.Mounter;
import org.ixrato.frontend.webdav.mount.Mounter.CommandFailedException;
import org.ixrato.frontend.webdav.mount.Mounter.Mount;
import org.ixrato.frontend.webdav.servlet.WebDavServletController;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MountTest {

	@TempDir
	Path dir;

	@Test
	void mountsTheShareWithGvfs() throws Exception {
		// gio needs a D-Bus session bus, which .ci/run starts
		assumeTrue(System.getenv("DBUS_SESSION_BUS_ADDRESS") != null);
		Files.writeString(dir.resolve("a.txt"), "a");
		Files.createDirectory(dir.resolve("sub"));
		WebDavServer server = WebDavServer.create();
		// Port 0 lets the system pick a free port, which is read back from the servlet's root URI.
		server.bind("localhost", 0);
		server.start();
		try {
			WebDavServletController servlet = server.createWebDavServlet(dir, "/share");
			servlet.start();
			String davUri = "dav://localhost:" + servlet.getServletRootUri().getPort() + "/share/";
			Mount mount = servlet.mount();
			// Sorted so the comparison does not rest on the order gio lists in.
			assertEquals(List.of("a.txt", "sub"), List.of(Mounter.run("gio", "list", davUri).split("\n")).stream().sorted().toList());
			mount.unmount();
			assertThrows(CommandFailedException.class, () -> Mounter.run("gio", "list", davUri));
			// a share that isn't served fails with gio's own words
			String missing = "http://localhost:" + servlet.getServletRootUri().getPort() + "/missing/";
			assertThrows(CommandFailedException.class, () -> Mounter.run("gio", "mount", "dav" + missing.substring(4)));
		} finally {
			server.stop();
		}
	}

}
