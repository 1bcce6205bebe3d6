package org.ixrato.frontend.webdav.mount;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Mounts a WebDAV share with a tool of the operating system.
 */
public interface Mounter {

	/**
	 * Whether this system has the tool of this mounter.
	 */
	boolean isApplicable();

	Mount mount(URI uri) throws CommandFailedException;

	interface Mount {

		void unmount() throws CommandFailedException;

	}

	class CommandFailedException extends Exception {

		private static final long serialVersionUID = 1L;

		public CommandFailedException(String message) {
			super(message);
		}

	}

	/**
	 * Runs a command with no input and gives its output; a non-zero exit fails with that output.
	 */
	static String run(String... command) throws CommandFailedException {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			process.getOutputStream().close();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			try (InputStream in = process.getInputStream()) {
				in.transferTo(output);
			}
			String text = output.toString(StandardCharsets.UTF_8).trim();
			if (process.waitFor() != 0) {
				throw new CommandFailedException(String.join(" ", command) + " failed with exit code " + process.exitValue() + ": " + text);
			}
			return text;
		} catch (IOException e) {
			throw new CommandFailedException(String.join(" ", command) + " could not run: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CommandFailedException(String.join(" ", command) + " was interrupted");
		}
	}

}
