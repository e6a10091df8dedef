// Stand-in for the ad-mediation SDK (not the real one):  ad types.
package ir.tapsell.mediation.ad;

public enum AdType { NATIVE, REWARDED, INTERSTITIAL, BANNER, PRE_ROLL }
