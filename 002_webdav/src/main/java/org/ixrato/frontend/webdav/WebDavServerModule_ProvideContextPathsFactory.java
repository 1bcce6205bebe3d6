/*
 * Supplies the collection of context path strings by calling the module's provideContextPaths
 * method, which takes no injected arguments. Each get() call goes back to the module, and a null
 * result is rejected by Dagger's null check with an exception instead of being injected.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideContextPathsFactory implements Factory<Collection<String>> {
  private final WebDavServerModule module;

  public WebDavServerModule_ProvideContextPathsFactory(WebDavServerModule module) {
    this.module = module;
  }

  @Override
  public Collection<String> get() {
    return provideContextPaths(module);
  }

  public static WebDavServerModule_ProvideContextPathsFactory create(WebDavServerModule module) {
    return new WebDavServerModule_ProvideContextPathsFactory(module);
  }

  public static Collection<String> provideContextPaths(WebDavServerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextPaths());
  }
}
