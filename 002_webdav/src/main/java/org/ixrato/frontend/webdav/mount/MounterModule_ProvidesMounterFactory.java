/*
 * Builds the Mounter binding by handing MounterModule.providesMounter one instance from each of
 * five platform mounter providers, in the order fallback, Windows, Mac AppleScript, Mac shell,
 * Linux. The constructor stores the module and the providers, get makes the call and rejects a
 * null result, and a static proxy makes the same call with untyped arguments.
 */
package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MounterModule_ProvidesMounterFactory implements Factory<Mounter> {
  private final MounterModule module;

  private final Provider<FallbackMounter> fallbackProvider;

  private final Provider<WindowsMounter> winProvider;

  private final Provider<MacAppleScriptMounter> macAppleScriptProvider;

  private final Provider<MacShellScriptMounter> macShellScriptProvider;

  private final Provider<LinuxGvfsMounter> linuxGvfsProvider;

  public MounterModule_ProvidesMounterFactory(
      MounterModule module,
      Provider<FallbackMounter> fallbackProvider,
      Provider<WindowsMounter> winProvider,
      Provider<MacAppleScriptMounter> macAppleScriptProvider,
      Provider<MacShellScriptMounter> macShellScriptProvider,
      Provider<LinuxGvfsMounter> linuxGvfsProvider) {
    // These null checks run only when the JVM has assertions enabled, so otherwise a null argument
    // is stored and only fails later in get.
    assert module != null;
    this.module = module;
    assert fallbackProvider != null;
    this.fallbackProvider = fallbackProvider;
    assert winProvider != null;
    this.winProvider = winProvider;
    assert macAppleScriptProvider != null;
    this.macAppleScriptProvider = macAppleScriptProvider;
    assert macShellScriptProvider != null;
    this.macShellScriptProvider = macShellScriptProvider;
    assert linuxGvfsProvider != null;
    this.linuxGvfsProvider = linuxGvfsProvider;
  }

  @Override
  public Mounter get() {
    // All five providers are called on every get, though only one value is returned, and a null
    // from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesMounter(
            fallbackProvider.get(),
            winProvider.get(),
            macAppleScriptProvider.get(),
            macShellScriptProvider.get(),
            linuxGvfsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mounter> create(
      MounterModule module,
      Provider<FallbackMounter> fallbackProvider,
      Provider<WindowsMounter> winProvider,
      Provider<MacAppleScriptMounter> macAppleScriptProvider,
      Provider<MacShellScriptMounter> macShellScriptProvider,
      Provider<LinuxGvfsMounter> linuxGvfsProvider) {
    // Each create call makes a new factory, and unlike the single-mounter factories there is no
    // shared instance.
    return new MounterModule_ProvidesMounterFactory(
        module,
        fallbackProvider,
        winProvider,
        macAppleScriptProvider,
        macShellScriptProvider,
        linuxGvfsProvider);
  }

  /** Proxies {@link MounterModule#providesMounter}. */
  public static Mounter proxyProvidesMounter(
      MounterModule instance,
      Object fallbackMounter,
      Object winMounter,
      Object macAppleScriptMounter,
      Object macShellScriptMounter,
      Object linuxMounter) {
    // Each argument is cast to the type of its position, so an argument of the wrong type throws
    // ClassCastException, while null values pass the casts unchanged.
    return instance.providesMounter(
        (FallbackMounter) fallbackMounter,
        (WindowsMounter) winMounter,
        (MacAppleScriptMounter) macAppleScriptMounter,
        (MacShellScriptMounter) macShellScriptMounter,
        (LinuxGvfsMounter) linuxMounter);
  }
}
