// Stand-in for the ad-mediation SDK (not the real one):  unscoped provider.
package ir.tapsell.mediation.di.dagger.internal;

public interface Factory extends Provider {
}
