/*
 * Supplies the FUSE options used when os.name contains "linux", in any case.
 */
package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

import javax.inject.Inject;

public class LinuxFuseEnvironment implements FuseEnvironment {

	@Inject
	public LinuxFuseEnvironment() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().contains("linux");
	}

	/**
	 * fsname makes the mount list show the mount point's absolute path as the source; subtype
	 * names the file system type as fuse.nio.
	 */
	@Override
	public String[] getMountOptions(Path mountPoint) {
		// big_writes lets libfuse 2 hand on writes larger than a page
		return new String[] {"-ofsname=" + mountPoint.toAbsolutePath(), "-osubtype=nio", "-obig_writes"};
	}

}
