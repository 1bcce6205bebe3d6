/*
 * Checks that the module picks one mounter from the candidates it is given, and otherwise returns
 * the supplied fallback, whose mount then fails with a command exception.
 */
package org.ixrato.frontend.webdav.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;

import org.ixrato.frontend.webdav.mount.Mounter.CommandFailedException;
import org.junit.jupiter.api.Test;

class MounterModuleTest {

	final FallbackMounter fallback = new FallbackMounter();

	@Test
	void takesTheMounterOfThisSystem() {
		Mounter mounter = new MounterModule().providesMounter(fallback, new WindowsMounter(), new MacAppleScriptMounter(), new MacShellScriptMounter(), new LinuxGvfsMounter());
		assertEquals(LinuxGvfsMounter.class, mounter.getClass());
	}

	@Test
	void fallsBackWhenNoneAppliesAndTheFallbackFails() {
		// Reports itself not applicable, so the Linux candidate cannot be picked on any host.
		LinuxGvfsMounter withoutGio = new LinuxGvfsMounter() {
			@Override
			public boolean isApplicable() {
				return false;
			}
		};
		Mounter mounter = new MounterModule().providesMounter(fallback, new WindowsMounter(), new MacAppleScriptMounter(), new MacShellScriptMounter(), withoutGio);
		assertEquals(fallback, mounter);
		// The fallback's mount is expected to fail rather than mount the address.
		assertThrows(CommandFailedException.class, () -> mounter.mount(URI.create("http://localhost:8080/docs/")));
	}

}
