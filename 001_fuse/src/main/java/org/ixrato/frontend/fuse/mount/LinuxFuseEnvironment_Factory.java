/*
 * Creates LinuxFuseEnvironment objects. The one shared factory instance returns a new environment
 * on every get, so callers never share an environment through it.
 */
package org.ixrato.frontend.fuse.mount;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinuxFuseEnvironment_Factory implements Factory<LinuxFuseEnvironment> {
  private static final LinuxFuseEnvironment_Factory INSTANCE = new LinuxFuseEnvironment_Factory();

  @Override
  public LinuxFuseEnvironment get() {
    return new LinuxFuseEnvironment();
  }

  public static Factory<LinuxFuseEnvironment> create() {
    return INSTANCE;
  }
}
