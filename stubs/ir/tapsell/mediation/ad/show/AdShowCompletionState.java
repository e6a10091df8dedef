// Stand-in for the ad-mediation SDK (not the real one):  how a shown ad ended.
package ir.tapsell.mediation.ad.show;

public enum AdShowCompletionState { COMPLETED, SKIPPED, UNKNOWN }
