package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

/**
 * Taken where no other environment applies: FUSE's defaults, with no options.
 */
public class FallbackEnvironment implements FuseEnvironment {

	@Override
	public boolean isApplicable() {
		return true;
	}

	@Override
	public String[] getMountOptions(Path mountPoint) {
		return new String[0];
	}

}
