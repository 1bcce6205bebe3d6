/*
 * Hands out the read-only or read-write adapter, both scoped to one component built from
 * FuseNioAdapterModule.
 */
package org.ixrato.frontend.fuse;

import dagger.Component;

@PerAdapter
@Component(modules = {FuseNioAdapterModule.class})
public interface FuseNioAdapterComponent {

	ReadOnlyAdapter readOnlyAdapter();

	ReadWriteAdapter readWriteAdapter();

}
