/*
 * Supplies one component with its root directory and that directory's FileStore, both held once
 * per component.
 */
package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class FuseNioAdapterModule {

	private final Path root;

	public FuseNioAdapterModule(Path root) {
		this.root = root;
	}

	@Provides
	@PerAdapter
	@Named("root")
	public Path provideRootPath() {
		return root;
	}

	@Provides
	@PerAdapter
	public FileStore provideRootFileStore(@Named("root") Path root) {
		try {
			// Only the read-write handler asks for the store, to learn whether POSIX permissions
			// can be set.
			return Files.getFileStore(root);
		} catch (IOException e) {
			// A missing or unreadable root surfaces here, unchecked, from the provider's get().
			throw new UncheckedIOException(e);
		}
	}

}
