/*
 * Mounts the share with mount_webdav onto a folder in /Volumes named after the URI's last path
 * segment, creating that folder first, and returns a Mount that runs umount on it.
 */
package org.ixrato.frontend.webdav.mount;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

/**
 * Mounts with mount_webdav onto a folder in /Volumes, and umount.
 */
public class MacShellScriptMounter implements Mounter {

	@Inject
	public MacShellScriptMounter() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac") && Files.isExecutable(Path.of("/sbin/mount_webdav"));
	}

	@Override
	public Mount mount(URI uri) throws CommandFailedException {
		String name = Path.of(uri.getPath()).getFileName().toString();
		Path mountPoint = Path.of("/Volumes", name);
		try {
			// createDirectories doesn't fail if the folder already exists, so an earlier leftover
			// folder can be reused.
			Files.createDirectories(mountPoint);
		} catch (IOException e) {
			throw new CommandFailedException("could not create " + mountPoint + ": " + e.getMessage());
		}
		// A non-zero exit from mount_webdav becomes a CommandFailedException carrying its output,
		// and no Mount is returned.
		Mounter.run("mount_webdav", "-S", "-v", name, uri.toString(), mountPoint.toString());
		return () -> Mounter.run("umount", mountPoint.toString());
	}

}
