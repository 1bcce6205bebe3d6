/*
 * Supplies ExclusiveSharedLockManager objects to Dagger; get and newExclusiveSharedLockManager
 * build a new manager on each call, and create returns one shared factory.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;

public final class ExclusiveSharedLockManager_Factory implements Factory<ExclusiveSharedLockManager> {
  /**
   * The factory keeps no state, so one instance serves all callers.
   */
  private static final ExclusiveSharedLockManager_Factory INSTANCE = new ExclusiveSharedLockManager_Factory();

  @Override
  public ExclusiveSharedLockManager get() {
    return new ExclusiveSharedLockManager();
  }

  public static ExclusiveSharedLockManager_Factory create() {
    return INSTANCE;
  }

  public static ExclusiveSharedLockManager newExclusiveSharedLockManager() {
    return new ExclusiveSharedLockManager();
  }
}
