package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

import javax.inject.Inject;

public class MacFuseEnvironment implements FuseEnvironment {

	@Inject
	public MacFuseEnvironment() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}

	@Override
	public String[] getMountOptions(Path mountPoint) {
		// the Finder shows volname; auto_xattr keeps its ._ files out of the directory
		return new String[] {"-ovolname=" + mountPoint.getFileName(), "-oauto_xattr", "-ofsname=nio"};
	}

}
