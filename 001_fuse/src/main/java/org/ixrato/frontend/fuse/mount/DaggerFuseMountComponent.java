package org.ixrato.frontend.fuse.mount;

// Written by hand, as no annotation processor runs: the environment is the one that
// DaggerEnvironmentComponent builds from the same module.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFuseMountComponent implements FuseMountComponent {
  private final EnvironmentComponent environmentComponent = DaggerEnvironmentComponent.create();

  private DaggerFuseMountComponent() {
  }

  public static FuseMountComponent create() {
    return new DaggerFuseMountComponent();
  }

  @Override
  public FuseMount fuseMount() {
    return FuseMount_Factory.create(environmentComponent::fuseEnvironment).get();
  }
}
