/*
 * Supplies MacShellScriptMounter instances to Dagger through one shared factory object that holds
 * no state.
 */
package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;

public final class MacShellScriptMounter_Factory implements Factory<MacShellScriptMounter> {
  private static final MacShellScriptMounter_Factory INSTANCE =
      new MacShellScriptMounter_Factory();

  @Override
  public MacShellScriptMounter get() {
    return new MacShellScriptMounter();
  }

  public static Factory<MacShellScriptMounter> create() {
    return INSTANCE;
  }

  public static MacShellScriptMounter newMacShellScriptMounter() {
    // Static shortcut that, like get, returns a new mounter on every call.
    return new MacShellScriptMounter();
  }
}
