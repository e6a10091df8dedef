// Stand-in for the ad-mediation SDK (not the real one):  thrown by an adapter for an id it does not hold.
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

class AdNotFoundException(
    val network: AdNetwork.Name,
    val type: AdType,
    val id: String,
    val stage: ErrorStage = ErrorStage.SHOW,
) : Exception("No $type ad of $network with id $id ($stage)")
