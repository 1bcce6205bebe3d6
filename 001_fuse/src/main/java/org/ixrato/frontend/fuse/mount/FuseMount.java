package org.ixrato.frontend.fuse.mount;

import java.nio.file.Path;

import javax.inject.Inject;

import ru.serce.jnrfuse.FuseStubFS;

/**
 * One mount of one adapter, with the options of the environment.
 */
public class FuseMount {

	private final FuseEnvironment environment;
	private FuseStubFS adapter;

	@Inject
	public FuseMount(FuseEnvironment environment) {
		this.environment = environment;
	}

	/**
	 * Returns once the adapter is mounted at mountPoint; a mount that fails throws FuseException.
	 */
	public void mount(FuseStubFS adapter, Path mountPoint) {
		adapter.mount(mountPoint, false, false, environment.getMountOptions(mountPoint));
		this.adapter = adapter;
	}

	public void unmount() {
		adapter.umount();
	}

}
