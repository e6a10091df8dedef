// Stand-in for the ad-mediation SDK (not the real one):  ad network names.
package ir.tapsell.mediation.adnetwork

object AdNetwork {
    enum class Name { Tapsell, Legacy }
}
