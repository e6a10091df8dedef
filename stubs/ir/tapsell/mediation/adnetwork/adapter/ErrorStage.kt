// Stand-in for the ad-mediation SDK (not the real one):  where an adapter error happened.
package ir.tapsell.mediation.adnetwork.adapter

enum class ErrorStage { SHOW, DESTROY }
