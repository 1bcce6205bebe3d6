package org.ixrato.frontend.webdav.mount;

import java.util.stream.Stream;

import dagger.Module;
import dagger.Provides;

@Module
public class MounterModule {

	/**
	 * The first applicable of Windows, macOS (AppleScript, then shell) and Linux, else the fallback.
	 */
	@Provides
	Mounter providesMounter(FallbackMounter fallbackMounter, WindowsMounter winMounter, MacAppleScriptMounter macAppleScriptMounter, MacShellScriptMounter macShellScriptMounter, LinuxGvfsMounter linuxMounter) {
		return Stream.<Mounter>of(winMounter, macAppleScriptMounter, macShellScriptMounter, linuxMounter).filter(Mounter::isApplicable).findFirst().orElse(fallbackMounter);
	}

}
