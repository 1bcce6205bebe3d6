/*
 * Single entry point exposing the FuseEnvironment assembled from EnvironmentModule.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.Component;

@Component(modules = {EnvironmentModule.class})
public interface EnvironmentComponent {

	public FuseEnvironment fuseEnvironment();
	
}
