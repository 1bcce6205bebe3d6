/*
 * Creates a WebDavServerModule through its no-argument constructor; the private constructor stops
 * this holder from being instantiated.
 */
package org.ixrato.frontend.webdav;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class WebDavServerModule_Proxy {
  private WebDavServerModule_Proxy() {
  }

  public static WebDavServerModule newInstance() {
    return new WebDavServerModule();
  }
}
