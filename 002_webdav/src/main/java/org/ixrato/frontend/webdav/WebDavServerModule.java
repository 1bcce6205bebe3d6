/*
 * Provides the server-wide singletons: one fixed-size executor that serves as the ExecutorService
 * and, wrapped, as Jetty's thread pool; a Jetty Server whose only handler is a context collection
 * holding the catch-all context; a connector on localhost:8080 by default; and the concurrent set
 * of context paths.
 */
package org.ixrato.frontend.webdav;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.thread.ExecutorThreadPool;
import org.eclipse.jetty.util.thread.ThreadPool;

import dagger.Module;
import dagger.Provides;

import org.ixrato.frontend.webdav.mount.MounterModule;

/**
 * Including MounterModule brings its Mounter binding into any component built from this module.
 */
@Module(includes = MounterModule.class)
public class WebDavServerModule {

	private static final String DEFAULT_BIND_ADDR = "localhost";
	private static final int DEFAULT_PORT = 8080;
	// Jetty's acceptor and selectors take some of these threads, the requests the rest
	private static final int MAX_THREADS = 32;
	/**
	 * Idle threads, core threads included, end after this many seconds.
	 */
	private static final long THREAD_IDLE_SECONDS = 60;

	@Provides
	String provideBindAddr() {
		return DEFAULT_BIND_ADDR;
	}

	@Provides
	int providePort() {
		return DEFAULT_PORT;
	}

	/**
	 * The context paths of every servlet created; read by the catch-all servlet while requests run.
	 */
	@Provides
	@Singleton
	Collection<String> provideContextPaths() {
		// A concurrent set: the factory adds to it while request threads stream over it, and a
		// path added twice is kept once.
		return ConcurrentHashMap.newKeySet();
	}

	@Provides
	@Singleton
	ThreadPoolExecutor provideThreadPoolExecutor() {
		// Core size equals maximum size and the queue is unbounded, so the pool never grows past
		// 32 threads and further tasks wait in the queue.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, THREAD_IDLE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
		// Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	@Provides
	@Singleton
	ExecutorService provideExecutorService(ThreadPoolExecutor executorService) {
		return executorService;
	}

	@Provides
	@Singleton
	ExecutorThreadPool provideThreadPool(ThreadPoolExecutor executorService) {
		// Jetty draws its threads from this same executor, so they count against the 32 above.
		return new ExecutorThreadPool(executorService);
	}

	// serverThreadPool() and provideServerThreadPool() are the names of an older version, still called
	// by its factories.

	ThreadPool serverThreadPool() {
		// Calls the provider methods directly, so each call makes a new executor and pool rather
		// than using the component's singletons.
		return provideThreadPool(provideThreadPoolExecutor());
	}

	ThreadPool provideServerThreadPool() {
		return serverThreadPool();
	}

	@Provides
	@Singleton
	Server provideServer(ExecutorThreadPool threadPool, ContextHandlerCollection servletCollection) {
		Server server = new Server(threadPool);
		// The collection is the server's only handler, and requests are routed through it by
		// context path.
		server.setHandler(servletCollection);
		return server;
	}

	@Provides
	@Singleton
	ServerConnector provideServerConnector(Server server) {
		// Created with the server and then added to it, so it listens once the server starts;
		// WebDavServer.bind can change the host and port before that.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost(provideBindAddr());
		connector.setPort(providePort());
		server.addConnector(connector);
		return connector;
	}

	@Provides
	@Singleton
	ContextHandlerCollection provideContextHandlerCollection(ServletContextHandler catchAllServletHandler) {
		ContextHandlerCollection collection = new ContextHandlerCollection();
		// The catch-all "/" context goes in first; Jetty's collection routes a request to the
		// context with the longest matching path, so served contexts keep their own paths and
		// everything else falls to "/".
		collection.addHandler(catchAllServletHandler);
		return collection;
	}

	/**
	 * The catch-all context: what no served context takes goes to DefaultServlet.
	 */
	@Provides
	ServletContextHandler provideServletContextHandler(DefaultServlet servlet) {
		ServletContextHandler servletContext = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
		servletContext.setContextPath("/");
		servletContext.addServlet(new ServletHolder(servlet), "/*");
		return servletContext;
	}

	// the name of an older version, still called by its factory
	ServletContextHandler createServletContextHandler(DefaultServlet servlet) {
		return provideServletContextHandler(servlet);
	}

}
