/*
 * Mounts the share on Windows by running net use on a WebClient UNC path, then reads the drive
 * letter Windows assigned from the command's output; unmounting deletes that drive mapping.
 */
package org.ixrato.frontend.webdav.mount;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Maps a drive letter with net use, through the WebClient's DavWWWRoot UNC path.
 */
public class WindowsMounter implements Mounter {

	/**
	 * Finds the first capital letter followed by a colon at a word boundary, such as "Z:" in the
	 * text net use prints.
	 */
	private static final Pattern DRIVE_LETTER = Pattern.compile("\\b([A-Z]:)");

	@Inject
	public WindowsMounter() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	@Override
	public Mount mount(URI uri) throws CommandFailedException {
		String uncPath = "\\\\" + uri.getHost() + "@" + uri.getPort() + "\\DavWWWRoot" + uri.getRawPath().replace('/', '\\');
		// The asterisk lets net use pick a free drive, and /persistent:no keeps the mapping for
		// this logon only.
		String output = Mounter.run("net", "use", "*", uncPath, "/persistent:no");
		Matcher driveLetter = DRIVE_LETTER.matcher(output);
		// Output with no drive letter fails the mount even when net use exited with 0.
		if (!driveLetter.find()) {
			throw new CommandFailedException("net use named no drive letter: " + output);
		}
		String drive = driveLetter.group(1);
		return () -> Mounter.run("net", "use", drive, "/delete", "/yes");
	}

}
