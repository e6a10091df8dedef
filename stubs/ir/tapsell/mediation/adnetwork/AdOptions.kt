// Stand-in for the ad-mediation SDK (not the real one):  show options.
package ir.tapsell.mediation.adnetwork

sealed class AdOptions {
    class Native : AdOptions()
    class Rewarded : AdOptions()
}
