// Stand-in for the ad-mediation SDK (not the real one):  the mediator's component.
package ir.tapsell.mediation.di;

public interface MediatorComponent {
}
