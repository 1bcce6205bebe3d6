/*
 * Builds a fresh injection component per call and returns its FuseMount.
 */
package org.ixrato.frontend.fuse.mount;

public class MountFactory {
	public static FuseMount createMountObject() {
		return DaggerFuseMountComponent.create().fuseMount();
	}
}
