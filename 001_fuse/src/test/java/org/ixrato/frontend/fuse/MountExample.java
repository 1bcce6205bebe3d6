/*
 * Mounts a directory at a mount point, read-only with the flag and read-write without it, and
 * unmounts when a line is entered.
 */
package org.ixrato.frontend.fuse;

import java.nio.file.Path;

import org.ixrato.frontend.fuse.mount.FuseMount;
import org.ixrato.frontend.fuse.mount.MountFactory;

/**
 * Mounts a directory until Enter is pressed: MountExample [--read-only] DIRECTORY MOUNT_POINT
 */
public class MountExample {

	public static void main(String[] args) throws Exception {
		// The flag is only looked for first; directory and mount point are always the last two
		// arguments, so both forms work.
		boolean readOnly = args[0].equals("--read-only");
		Path dir = Path.of(args[args.length - 2]);
		Path mountPoint = Path.of(args[args.length - 1]);
		FuseMount mount = MountFactory.createMountObject();
		mount.mount(readOnly ? AdapterFactory.createReadOnlyAdapter(dir) : AdapterFactory.createReadWriteAdapter(dir), mountPoint);
		System.out.println((readOnly ? "Read-only: " : "Read-write: ") + dir + " is mounted at " + mountPoint + ". Press Enter to unmount.");
		// Blocks until a byte arrives on standard input.
		System.in.read();
		// Waits up to five seconds for the mount point to stop showing the adapter.
		mount.unmount();
	}

}
