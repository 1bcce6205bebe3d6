/*
 * Base for FuseEnvironment wrappers; setParent stores the wrapped environment and returns this for
 * chaining.
 */
package org.ixrato.frontend.fuse.mount;

public abstract class FuseEnvironmentDecorator implements FuseEnvironment {
	
	public FuseEnvironment parent;
	
	public FuseEnvironment setParent(final FuseEnvironment fe) {
		this.parent = fe;
		return this;
	}

}
