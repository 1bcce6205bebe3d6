/*
 * Wires the WebDAV server's object graph: the constructor builds one provider per binding, in
 * dependency order, so each provider can be handed to the ones that need it. Bindings wrapped in
 * DoubleCheck.provider give one instance for the component's lifetime, so the context-path set,
 * executor, Jetty server, connector, handler collection, servlet factory and WebDavServer are each
 * made once. The catch-all servlet context and the mounter are not wrapped and are built again on
 * each get(). Each newWebDavServletComponent call makes a servlet subcomponent that builds its own
 * servlet and draws on these singletons.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.nio.file.Path;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.thread.ExecutorThreadPool;
import org.ixrato.frontend.webdav.mount.FallbackMounter_Factory;
import org.ixrato.frontend.webdav.mount.LinuxGvfsMounter_Factory;
import org.ixrato.frontend.webdav.mount.MacAppleScriptMounter_Factory;
import org.ixrato.frontend.webdav.mount.MacShellScriptMounter_Factory;
import org.ixrato.frontend.webdav.mount.Mounter;
import org.ixrato.frontend.webdav.mount.MounterModule;
import org.ixrato.frontend.webdav.mount.MounterModule_ProvidesMounterFactory;
import org.ixrato.frontend.webdav.mount.WindowsMounter_Factory;
import org.ixrato.frontend.webdav.servlet.DavLocatorFactoryImpl_Factory;
import org.ixrato.frontend.webdav.servlet.DavResourceFactoryImpl;
import org.ixrato.frontend.webdav.servlet.DavResourceFactoryImpl_Factory;
import org.ixrato.frontend.webdav.servlet.DavSessionProviderImpl_Factory;
import org.ixrato.frontend.webdav.servlet.ExclusiveSharedLockManager_Factory;
import org.ixrato.frontend.webdav.servlet.WebDavServlet;
import org.ixrato.frontend.webdav.servlet.WebDavServletComponent;
import org.ixrato.frontend.webdav.servlet.WebDavServletController;
import org.ixrato.frontend.webdav.servlet.WebDavServletModule;
import org.ixrato.frontend.webdav.servlet.WebDavServletModule_ProvideRootPathFactory;
import org.ixrato.frontend.webdav.servlet.WebDavServlet_Factory;

// Written by hand, as no annotation processor runs: the @Singleton bindings are held in DoubleCheck.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
final class DaggerWebDavServerComponent implements WebDavServerComponent {
  // Provides this component itself, so that WebDavServletFactory can create servlet subcomponents
  // through it.
  private Provider<WebDavServerComponent> webDavServerComponentProvider;

  // The one context-path set: WebDavServletFactory adds to it and DefaultServlet reads it.
  private Provider<Collection<String>> provideContextPathsProvider;

  private Provider<ThreadPoolExecutor> provideThreadPoolExecutorProvider;

  private Provider<ExecutorService> provideExecutorServiceProvider;

  private Provider<ExecutorThreadPool> provideThreadPoolProvider;

  private Provider<ServletContextHandler> provideServletContextHandlerProvider;

  private Provider<ContextHandlerCollection> provideContextHandlerCollectionProvider;

  private Provider<Server> provideServerProvider;

  private Provider<ServerConnector> provideServerConnectorProvider;

  private Provider<WebDavServletFactory> webDavServletFactoryProvider;

  private Provider<WebDavServer> webDavServerProvider;

  private Provider<Mounter> providesMounterProvider;

  private DaggerWebDavServerComponent(WebDavServerModule webDavServerModule, MounterModule mounterModule) {
    // Each field is assigned before any later provider that takes it as an argument; moving a line
    // above one it depends on would pass null into that factory.
    this.webDavServerComponentProvider = InstanceFactory.create(this);
    this.provideContextPathsProvider = DoubleCheck.provider(WebDavServerModule_ProvideContextPathsFactory.create(webDavServerModule));
    this.provideThreadPoolExecutorProvider = DoubleCheck.provider(WebDavServerModule_ProvideThreadPoolExecutorFactory.create(webDavServerModule));
    // Both the ExecutorService and Jetty's thread pool wrap the same singleton executor, so the
    // pool that WebDavServer.stop() shuts down is the one Jetty's threads come from.
    this.provideExecutorServiceProvider = DoubleCheck.provider(WebDavServerModule_ProvideExecutorServiceFactory.create(webDavServerModule, provideThreadPoolExecutorProvider));
    this.provideThreadPoolProvider = DoubleCheck.provider(WebDavServerModule_ProvideThreadPoolFactory.create(webDavServerModule, provideThreadPoolExecutorProvider));
    // Not wrapped in DoubleCheck, so each get() makes a new catch-all context around a new
    // DefaultServlet; only the singleton collection below calls it, so it runs once.
    this.provideServletContextHandlerProvider = WebDavServerModule_ProvideServletContextHandlerFactory.create(webDavServerModule, DefaultServlet_Factory.create(provideContextPathsProvider));
    this.provideContextHandlerCollectionProvider = DoubleCheck.provider(WebDavServerModule_ProvideContextHandlerCollectionFactory.create(webDavServerModule, provideServletContextHandlerProvider));
    this.provideServerProvider = DoubleCheck.provider(WebDavServerModule_ProvideServerFactory.create(webDavServerModule, provideThreadPoolProvider, provideContextHandlerCollectionProvider));
    // Creating the connector also adds it to the server; this happens when WebDavServer is first
    // built, since WebDavServer takes the connector.
    this.provideServerConnectorProvider = DoubleCheck.provider(WebDavServerModule_ProvideServerConnectorFactory.create(webDavServerModule, provideServerProvider));
    // The factory gets this component's own provider and the same context-path set that
    // DefaultServlet reads.
    this.webDavServletFactoryProvider = DoubleCheck.provider(WebDavServletFactory_Factory.create(webDavServerComponentProvider, provideContextPathsProvider));
    this.webDavServerProvider = DoubleCheck.provider(WebDavServer_Factory.create(provideServerProvider, provideExecutorServiceProvider, provideServerConnectorProvider, webDavServletFactoryProvider));
    // Unscoped: each get() builds all five mounters and asks them in turn whether they apply, so
    // every servlet() call repeats that check.
    this.providesMounterProvider = MounterModule_ProvidesMounterFactory.create(mounterModule, FallbackMounter_Factory.create(), WindowsMounter_Factory.create(), MacAppleScriptMounter_Factory.create(), MacShellScriptMounter_Factory.create(), LinuxGvfsMounter_Factory.create());
  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with no modules set, so both default modules are created.
  public static WebDavServerComponent create() {
    return new Builder().build();
  }

  @Override
  public WebDavServer server() {
    // The first call builds the WebDavServer together with the server, executor and connector it
    // depends on; later calls return that same instance.
    return webDavServerProvider.get();
  }

  @Override
  public WebDavServletComponent newWebDavServletComponent(WebDavServletModule webDavServletModule) {
    // A null module fails here with NullPointerException, before any servlet wiring is made.
    return new WebDavServletComponentImpl(Preconditions.checkNotNull(webDavServletModule));
  }

  public static final class Builder {
    private WebDavServerModule webDavServerModule;

    private MounterModule mounterModule;

    private Builder() {
    }

    public Builder webDavServerModule(WebDavServerModule webDavServerModule) {
      this.webDavServerModule = Preconditions.checkNotNull(webDavServerModule);
      return this;
    }

    public Builder mounterModule(MounterModule mounterModule) {
      this.mounterModule = Preconditions.checkNotNull(mounterModule);
      return this;
    }

    /**
     * Modules not set through the builder are made with defaults; a module that was set is
     * non-null, because its setter rejects null.
     */
    public WebDavServerComponent build() {
      if (webDavServerModule == null) {
        this.webDavServerModule = WebDavServerModule_Proxy.newInstance();
      }
      if (mounterModule == null) {
        this.mounterModule = new MounterModule();
      }
      return new DaggerWebDavServerComponent(webDavServerModule, mounterModule);
    }
  }

  // Bound to one WebDavServletModule: its root path and context URI feed only the servlet built
  // here, while the handler collection, connector and mounter come from the enclosing component.
  private final class WebDavServletComponentImpl implements WebDavServletComponent {
    private final WebDavServletModule webDavServletModule;

    private Provider<WebDavServlet> webDavServletProvider;

    private WebDavServletComponentImpl(WebDavServletModule webDavServletModule) {
      this.webDavServletModule = webDavServletModule;
      // unscoped: each servlet built here gets a resource factory and a lock manager of its own
      Provider<Path> provideRootPathProvider = WebDavServletModule_ProvideRootPathFactory.create(webDavServletModule);
      Provider<DavResourceFactoryImpl> davResourceFactoryImplProvider = DavResourceFactoryImpl_Factory.create(provideRootPathProvider, ExclusiveSharedLockManager_Factory.create());
      // Also unscoped: every get() creates a new WebDavServlet with a new session provider,
      // locator factory and resource factory.
      this.webDavServletProvider = WebDavServlet_Factory.create(DavSessionProviderImpl_Factory.create(), DavLocatorFactoryImpl_Factory.create(), davResourceFactoryImplProvider);
    }

    @Override
    public ServletContextHandler servletContext() {
      // Not cached: each call asks the module for a new context around a new servlet, and
      // checkNotNullFromProvides fails if the module returns null.
      return Preconditions.checkNotNullFromProvides(webDavServletModule.provideServletContext(webDavServletProvider.get()));
    }

    @Override
    public WebDavServletController servlet() {
      // Calls servletContext() afresh, so each controller holds its own context and servlet; the
      // collection and connector are the shared singletons, and the mounter is chosen anew.
      return new WebDavServletController(servletContext(), provideContextHandlerCollectionProvider.get(), provideServerConnectorProvider.get(), providesMounterProvider.get());
    }
  }
}
