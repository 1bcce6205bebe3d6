/*
 * Chooses the FuseEnvironment for the running system. The three system environments are collected
 * into a set, and the first whose isApplicable is true is used. When none applies, the fallback,
 * which passes no options, is used.
 */
package org.ixrato.frontend.fuse.mount;

import java.util.Set;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module
public class EnvironmentModule {

	@Provides
	static FallbackEnvironment provideFallbackEnvironment() {
		return new FallbackEnvironment();
	}

	@Provides
	@IntoSet
	static FuseEnvironment provideWindowsFuseEnvironment() {
		return new WindowsFuseEnvironment();
	}

	@Provides
	@IntoSet
	static FuseEnvironment provideLinuxEnvironment() {
		return new LinuxFuseEnvironment();
	}

	@Provides
	@IntoSet
	static FuseEnvironment provideMacFuseEnvironment() {
		return new MacFuseEnvironment();
	}

	@Provides
	static FuseEnvironment provideEnvironment(FallbackEnvironment fallback, Set<FuseEnvironment> envs) {
		// A fresh environment is picked each time this binding is requested.
		return envs.stream().filter(FuseEnvironment::isApplicable).findFirst().orElse(fallback);
	}

}
