package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

import javax.inject.Inject;

public class WindowsFuseEnvironment implements FuseEnvironment {

	@Inject
	public WindowsFuseEnvironment() {
	}

	@Override
	public boolean isApplicable() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	@Override
	public String[] getMountOptions(Path mountPoint) {
		// uid and gid -1 map the files to the user who mounts them
		return new String[] {"-ouid=-1", "-ogid=-1", "-ovolname=" + mountPoint.getFileName()};
	}

}
