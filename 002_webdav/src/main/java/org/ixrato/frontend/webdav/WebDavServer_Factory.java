/*
 * Builds the WebDavServer from four dependencies: a Jetty Server, an ExecutorService, a
 * ServerConnector and a WebDavServletFactory. get() queries each provider once per call, in
 * constructor order, and passes the results to newInstance, which calls the WebDavServer
 * constructor. create builds the factory from the four providers.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDavServer_Factory implements Factory<WebDavServer> {
  private final Provider<Server> serverProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ServerConnector> connectorProvider;

  // Supplies the last argument to WebDavServer; its value reaches newInstance typed as Object.
  private final Provider<WebDavServletFactory> servletContextFactoryProvider;

  public WebDavServer_Factory(Provider<Server> serverProvider,
      Provider<ExecutorService> executorServiceProvider, Provider<ServerConnector> connectorProvider,
      Provider<WebDavServletFactory> servletContextFactoryProvider) {
    this.serverProvider = serverProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.connectorProvider = connectorProvider;
    this.servletContextFactoryProvider = servletContextFactoryProvider;
  }

  @Override
  public WebDavServer get() {
    return newInstance(serverProvider.get(), executorServiceProvider.get(), connectorProvider.get(), servletContextFactoryProvider.get());
  }

  public static WebDavServer_Factory create(Provider<Server> serverProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ServerConnector> connectorProvider,
      Provider<WebDavServletFactory> servletContextFactoryProvider) {
    return new WebDavServer_Factory(serverProvider, executorServiceProvider, connectorProvider, servletContextFactoryProvider);
  }

  // The last parameter is typed Object and cast to WebDavServletFactory, so any other object fails
  // with ClassCastException; the other three parameters keep their declared types.
  public static WebDavServer newInstance(Server server, ExecutorService executorService,
      ServerConnector connector, Object servletContextFactory) {
    return new WebDavServer(server, executorService, connector, (WebDavServletFactory) servletContextFactory);
  }
}
