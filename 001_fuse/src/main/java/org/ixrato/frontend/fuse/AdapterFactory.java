package org.ixrato.frontend.fuse;

import java.nio.file.Path;

public class AdapterFactory {

	public static ReadOnlyAdapter createReadOnlyAdapter(Path root) {
		// A new component on every call, so no two adapters share open files.
		return createComponent(root).readOnlyAdapter();
	}

	public static ReadWriteAdapter createReadWriteAdapter(Path root) {
		return createComponent(root).readWriteAdapter();
	}

	private static FuseNioAdapterComponent createComponent(Path root) {
		return DaggerFuseNioAdapterComponent.builder().fuseNioAdapterModule(new FuseNioAdapterModule(root)).build();
	}

}
