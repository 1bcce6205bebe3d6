package org.ixrato.frontend.fuse;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import jnr.ffi.Pointer;

/**
 * One open FileChannel, read and written at the offsets that FUSE gives.
 */
public class OpenFile implements Closeable {

	private final FileChannel channel;

	public OpenFile(FileChannel channel) {
		this.channel = channel;
	}

	public int read(Pointer buf, long size, long offset) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate((int) Math.min(size, Integer.MAX_VALUE));
		while (bb.hasRemaining() && channel.read(bb, offset + bb.position()) >= 0) {
			// FileChannel may read less than asked, so read on until EOF or full
		}
		buf.put(0, bb.array(), 0, bb.position());
		return bb.position();
	}

	public int write(Pointer buf, long size, long offset) throws IOException {
		byte[] bytes = new byte[(int) size];
		buf.get(0, bytes, 0, bytes.length);
		ByteBuffer bb = ByteBuffer.wrap(bytes);
		while (bb.hasRemaining()) {
			channel.write(bb, offset + bb.position());
		}
		return bytes.length;
	}

	public void truncate(long size) throws IOException {
		if (size < channel.size()) {
			channel.truncate(size);
		} else if (size > channel.size()) {
			// FileChannel.truncate never grows a file: a zero at the last place does
			channel.write(ByteBuffer.allocate(1), size - 1);
		}
	}

	public void fsync(boolean metaData) throws IOException {
		channel.force(metaData);
	}

	@Override
	public void close() throws IOException {
		channel.close();
	}

}
