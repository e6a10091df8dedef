// Stand-in for the ad-mediation SDK (not the real one):  dependency provider.
package ir.tapsell.mediation.di.dagger.internal;

public interface Provider {
  <T> T get();
}
