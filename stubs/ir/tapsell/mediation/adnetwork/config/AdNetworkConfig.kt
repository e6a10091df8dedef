// Stand-in for the ad-mediation SDK (not the real one):  an ad network's settings.
package ir.tapsell.mediation.adnetwork.config

class AdNetworkConfig(val key: String)
