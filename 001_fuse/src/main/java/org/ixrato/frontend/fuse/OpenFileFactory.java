package org.ixrato.frontend.fuse;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * Numbers the open files, as FUSE keeps only a handle of each between open and release.
 */
@PerAdapter
public class OpenFileFactory {

	private final Map<Long, OpenFile> openFiles = new ConcurrentHashMap<>();
	private final AtomicLong handleGen = new AtomicLong(1);

	@Inject
	public OpenFileFactory() {
	}

	public long open(Path path, Set<? extends OpenOption> options, FileAttribute<?>... attrs) throws IOException {
		long handle = handleGen.getAndIncrement();
		openFiles.put(handle, new OpenFile(FileChannel.open(path, options, attrs)));
		return handle;
	}

	/**
	 * @return the open file, or null for an unknown handle
	 */
	public OpenFile get(long handle) {
		return openFiles.get(handle);
	}

	public void close(long handle) throws IOException {
		OpenFile file = openFiles.remove(handle);
		if (file != null) {
			file.close();
		}
	}

}
