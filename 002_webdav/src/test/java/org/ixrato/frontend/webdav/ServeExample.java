/*
 * Starts a server on localhost, serves the given directory under the given name, optionally mounts
 * it, and after Enter unmounts, then stops the servlet and the server.
 */
package org.ixrato.frontend.webdav;

import java.nio.file.Path;

import org.ixrato.frontend.webdav.mount.Mounter.Mount;
import org.ixrato.frontend.webdav.servlet.WebDavServletController;

/**
 * Serves a directory until Enter is pressed: ServeExample [--mount] DIRECTORY PORT NAME
 */
public class ServeExample {

	public static void main(String[] args) throws Exception {
		boolean mount = args[0].equals("--mount");
		// Arguments are counted from the end so the optional flag shifts nothing: in "--mount
		// /tmp/d 8080 docs" the directory is args[1].
		Path dir = Path.of(args[args.length - 3]);
		WebDavServer server = WebDavServer.create();
		server.bind("localhost", Integer.parseInt(args[args.length - 2]));
		server.start();
		WebDavServletController servlet = server.createWebDavServlet(dir, "/" + args[args.length - 1]);
		servlet.start();
		System.out.println("Serving " + dir + " at " + servlet.getServletRootUri());
		Mount mounted = mount ? servlet.mount() : null;
		if (mounted != null) {
			System.out.println("Mounted " + servlet.getServletRootUri() + " with the system's tool.");
		}
		System.out.println("Press Enter to stop.");
		System.in.read();
		if (mounted != null) {
			mounted.unmount();
		}
		servlet.stop();
		server.stop();
	}

}
