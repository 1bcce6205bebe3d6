/*
 * Supplies MacAppleScriptMounter instances to Dagger through one shared factory object that holds
 * no state.
 */
package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;

public final class MacAppleScriptMounter_Factory implements Factory<MacAppleScriptMounter> {
  private static final MacAppleScriptMounter_Factory INSTANCE =
      new MacAppleScriptMounter_Factory();

  @Override
  public MacAppleScriptMounter get() {
    // Each call creates a new mounter, and no instance is reused.
    return new MacAppleScriptMounter();
  }

  public static Factory<MacAppleScriptMounter> create() {
    return INSTANCE;
  }

  public static MacAppleScriptMounter newMacAppleScriptMounter() {
    return new MacAppleScriptMounter();
  }
}
