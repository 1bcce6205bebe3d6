package org.ixrato.frontend.webdav.mount;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

/**
 * Mounts through the Finder: osascript's "mount volume", and eject.
 */
public class MacAppleScriptMounter implements Mounter {

	@Inject
	public MacAppleScriptMounter() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac") && Files.isExecutable(Path.of("/usr/bin/osascript"));
	}

	@Override
	public Mount mount(URI uri) throws CommandFailedException {
		Mounter.run("osascript", "-e", "mount volume \"" + uri + "\"");
		// the Finder names the volume after the last segment of the path
		String volume = Path.of(uri.getPath()).getFileName().toString();
		return () -> Mounter.run("osascript", "-e", "tell application \"Finder\" to eject disk \"" + volume + "\"");
	}

}
