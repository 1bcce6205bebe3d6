/*
 * Creates MacFuseEnvironment objects. The one shared factory instance returns a new environment on
 * every get, so callers never share an environment through it.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MacFuseEnvironment_Factory implements Factory<MacFuseEnvironment> {
  private static final MacFuseEnvironment_Factory INSTANCE = new MacFuseEnvironment_Factory();

  @Override
  public MacFuseEnvironment get() {
    return new MacFuseEnvironment();
  }

  public static Factory<MacFuseEnvironment> create() {
    return INSTANCE;
  }
}
