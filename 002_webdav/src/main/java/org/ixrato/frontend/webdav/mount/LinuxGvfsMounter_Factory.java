/*
 * Supplies LinuxGvfsMounter instances to Dagger through one shared factory object that holds no
 * state.
 */
package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;

public final class LinuxGvfsMounter_Factory implements Factory<LinuxGvfsMounter> {
  private static final LinuxGvfsMounter_Factory INSTANCE = new LinuxGvfsMounter_Factory();

  @Override
  public LinuxGvfsMounter get() {
    return new LinuxGvfsMounter();
  }

  public static Factory<LinuxGvfsMounter> create() {
    // Returns the shared factory, whose get still builds a new mounter on each call.
    return INSTANCE;
  }

  public static LinuxGvfsMounter newLinuxGvfsMounter() {
    return new LinuxGvfsMounter();
  }
}
