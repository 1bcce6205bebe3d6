package org.ixrato.frontend.fuse.mount;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

import ru.serce.jnrfuse.FuseStubFS;

/**
 * One mount of one adapter, with the options of the environment.
 */
public class FuseMount {

	private final FuseEnvironment environment;
	private FuseStubFS adapter;
	private Path mountPoint;
	private FileStore mountedStore;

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
		this.mountPoint = mountPoint;
		this.mountedStore = fileStore();
	}

	/**
	 * Returns once the mount point no longer shows the adapter, or after five seconds.
	 */
	public void unmount() throws InterruptedException {
		adapter.umount();
		// jnr-fuse starts fusermount and does not wait for it
		for (int i = 0; i < 100 && mountedStore != null && mountedStore.equals(fileStore()); i++) {
			Thread.sleep(50);
		}
	}

	private FileStore fileStore() {
		try {
			return Files.getFileStore(mountPoint);
		} catch (IOException e) {
			return null; // a mount point whose file system has gone away
		}
	}

}
