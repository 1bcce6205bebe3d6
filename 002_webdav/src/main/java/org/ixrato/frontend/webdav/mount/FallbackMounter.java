package org.ixrato.frontend.webdav.mount;

import java.net.URI;

import javax.inject.Inject;

/**
 * Taken where no other mounter applies: mounting fails, saying so.
 */
public class FallbackMounter implements Mounter {

	@Inject
	public FallbackMounter() {
	}

	@Override
	public boolean isApplicable() {
		return true;
	}

	@Override
	public Mount mount(URI uri) throws CommandFailedException {
		throw new CommandFailedException("This system (" + System.getProperty("os.name") + ") has no known way to mount " + uri);
	}

}
