/*
 * A scope annotation for bindings kept once per adapter component, retained at runtime.
 */
package org.ixrato.frontend.fuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerAdapter {
}
