// Stand-in for the ad-mediation SDK (not the real one):  factory that hands out one given instance.
package ir.tapsell.mediation.di.dagger.internal;

public final class InstanceFactory implements Factory {
  private final Object instance;
  private InstanceFactory(Object instance) { this.instance = instance; }

  public static Factory create(Object instance) {
    return new InstanceFactory(Preconditions.checkNotNull(instance));
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T get() { return (T) instance; }
}
