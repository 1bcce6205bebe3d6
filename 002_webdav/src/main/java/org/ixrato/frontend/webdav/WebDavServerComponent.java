/*
 * Dagger component, marked singleton and configured by WebDavServerModule, that exposes the
 * WebDavServer and builds a child WebDavServletComponent from each WebDavServletModule it is
 * given.
 */
package org.ixrato.frontend.webdav;

import dagger.Component;

import javax.inject.Singleton;

import org.ixrato.frontend.webdav.servlet.WebDavServletComponent;
import org.ixrato.frontend.webdav.servlet.WebDavServletModule;

@Singleton
@Component(
    modules = WebDavServerModule.class
)
interface WebDavServerComponent {

	WebDavServer server();

	WebDavServletComponent newWebDavServletComponent(WebDavServletModule webDavServletModule);
}
