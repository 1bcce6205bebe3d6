/*
 * Creates WindowsFuseEnvironment objects. The one shared factory instance returns a new
 * environment on every get, so callers never share an environment through it.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WindowsFuseEnvironment_Factory implements Factory<WindowsFuseEnvironment> {
  private static final WindowsFuseEnvironment_Factory INSTANCE = new WindowsFuseEnvironment_Factory();

  @Override
  public WindowsFuseEnvironment get() {
    return new WindowsFuseEnvironment();
  }

  public static Factory<WindowsFuseEnvironment> create() {
    return INSTANCE;
  }
}
