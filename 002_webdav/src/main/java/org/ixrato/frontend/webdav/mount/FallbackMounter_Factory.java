/*
 * Supplies FallbackMounter instances to Dagger through a single shared factory object that holds
 * no state.
 */
package org.ixrato.frontend.webdav.mount;

import dagger.internal.Factory;

public final class FallbackMounter_Factory implements Factory<FallbackMounter> {
  private static final FallbackMounter_Factory INSTANCE = new FallbackMounter_Factory();

  @Override
  public FallbackMounter get() {
    // Every call builds a fresh FallbackMounter, and nothing is cached here.
    return new FallbackMounter();
  }

  public static Factory<FallbackMounter> create() {
    return INSTANCE;
  }

  public static FallbackMounter newFallbackMounter() {
    return new FallbackMounter();
  }
}
