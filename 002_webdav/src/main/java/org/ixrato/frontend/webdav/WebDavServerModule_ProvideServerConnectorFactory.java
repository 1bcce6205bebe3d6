/*
 * Supplies a Jetty ServerConnector for a given Server. get() obtains the Server from the stored
 * provider and passes it to the module's provideServerConnector, so the connector is built against
 * that Server. A null from the module is rejected with an exception.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServerModule_ProvideServerConnectorFactory implements Factory<ServerConnector> {
  private final WebDavServerModule module;

  // Queried on each get() call, before the module method runs.
  private final Provider<Server> serverProvider;

  public WebDavServerModule_ProvideServerConnectorFactory(WebDavServerModule module,
      Provider<Server> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public ServerConnector get() {
    return provideServerConnector(module, serverProvider.get());
  }

  public static WebDavServerModule_ProvideServerConnectorFactory create(WebDavServerModule module,
      Provider<Server> serverProvider) {
    return new WebDavServerModule_ProvideServerConnectorFactory(module, serverProvider);
  }

  public static ServerConnector provideServerConnector(WebDavServerModule instance, Server server) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerConnector(server));
  }
}
