/*
 * Dagger subcomponent that yields, for one served directory, its servlet context and the
 * controller that starts and mounts it.
 */
package org.ixrato.frontend.webdav.servlet;

import org.eclipse.jetty.servlet.ServletContextHandler;

import dagger.Subcomponent;

@Subcomponent(modules = {WebDavServletModule.class})
public interface WebDavServletComponent {

	ServletContextHandler servletContext();

	WebDavServletController servlet();

}
