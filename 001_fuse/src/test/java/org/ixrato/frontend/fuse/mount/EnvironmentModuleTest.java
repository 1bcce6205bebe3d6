/*
 * Checks which FUSE environment gets chosen: the component gives the Linux one on the system these
 * tests expect, and provideEnvironment returns the given fallback when neither the Windows nor the
 * Mac candidate applies.
 */
package org.ixrato.frontend.fuse.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

class EnvironmentModuleTest {

	@Test
	void theEnvironmentIsTheOneForThisSystem() {
		assertEquals(LinuxFuseEnvironment.class, DaggerEnvironmentComponent.create().fuseEnvironment().getClass());
	}

	@Test
	void fallsBackWhenNoEnvironmentApplies() {
		FallbackEnvironment fallback = new FallbackEnvironment();
		assertEquals(fallback, EnvironmentModule.provideEnvironment(fallback, Set.of(new WindowsFuseEnvironment(), new MacFuseEnvironment())));
	}

}
