package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

public interface FuseEnvironment {

	/**
	 * Whether this is the operating system that the environment is for.
	 */
	boolean isApplicable();

	/**
	 * The FUSE options that this operating system needs for a mount at mountPoint.
	 */
	String[] getMountOptions(Path mountPoint);

}
