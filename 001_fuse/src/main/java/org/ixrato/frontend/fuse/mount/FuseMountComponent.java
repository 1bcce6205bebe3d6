package org.ixrato.frontend.fuse.mount;

import dagger.Component;

@Component(modules = {EnvironmentModule.class})
public interface FuseMountComponent {

	// A new mount on every call, with the environment that EnvironmentModule selects.
	FuseMount fuseMount();

}
