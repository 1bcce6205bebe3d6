/*
 * Adapts WebDavServletModule.provideRootPath to Dagger's Factory interface, turning the module's
 * root Path into an injectable value.
 */
package org.ixrato.frontend.webdav.servlet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.file.Path;

public final class WebDavServletModule_ProvideRootPathFactory implements Factory<Path> {
  private final WebDavServletModule module;

  public WebDavServletModule_ProvideRootPathFactory(WebDavServletModule module) {
    this.module = module;
  }

  @Override
  public Path get() {
    // The module is called again on every get, with no caching; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRootPath(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebDavServletModule_ProvideRootPathFactory create(WebDavServletModule module) {
    return new WebDavServletModule_ProvideRootPathFactory(module);
  }

  public static Path proxyProvideRootPath(WebDavServletModule instance) {
    // Applies the same null check as get, for callers that already hold the module.
    return Preconditions.checkNotNull(instance.provideRootPath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
