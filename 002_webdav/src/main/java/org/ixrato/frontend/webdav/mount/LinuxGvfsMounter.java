/*
 * Mounts the share with the gio tool on Linux systems that have /usr/bin/gio, and returns a Mount
 * whose unmount runs gio mount -u on the same URI.
 */
package org.ixrato.frontend.webdav.mount;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

/**
 * Mounts through GVFS: gio mount dav://host:port/path/.
 */
public class LinuxGvfsMounter implements Mounter {

	@Inject
	public LinuxGvfsMounter() {
	}

	@Override
	public boolean isApplicable() {
		// Both the OS name and the executable must pass; as the last candidate in MounterModule, a
		// failing check here leaves the fallback.
		return System.getProperty("os.name").toLowerCase().contains("linux") && Files.isExecutable(Path.of("/usr/bin/gio"));
	}

	@Override
	public Mount mount(URI uri) throws CommandFailedException {
		// dav:// for http://, davs:// for https://
		String davUri = "dav" + uri.toString().substring("http".length());
		Mounter.run("gio", "mount", davUri);
		return () -> Mounter.run("gio", "mount", "-u", davUri);
	}

}
