// Stand-in for the ad-mediation SDK (not the real one):  null checks of the dependency graph.
package ir.tapsell.mediation.di.dagger.internal;

public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T value) {
    if (value == null) throw new NullPointerException();
    return value;
  }

  public static <T> T checkNotNullFromComponent(T value) {
    if (value == null) throw new NullPointerException("Cannot return null from a component method");
    return value;
  }

  public static <T> void checkBuilderRequirement(T value, Class<T> type) {
    if (value == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
  }
}
