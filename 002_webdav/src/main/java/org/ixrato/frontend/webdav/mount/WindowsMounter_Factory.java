package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;

public final class WindowsMounter_Factory implements Factory<WindowsMounter> {
  /**
   * Stateless, so one shared factory serves all callers; each get() still builds a new mounter.
   */
  private static final WindowsMounter_Factory INSTANCE = new WindowsMounter_Factory();

  @Override
  public WindowsMounter get() {
    return new WindowsMounter();
  }

  public static Factory<WindowsMounter> create() {
    return INSTANCE;
  }

  public static WindowsMounter newWindowsMounter() {
    return new WindowsMounter();
  }
}
