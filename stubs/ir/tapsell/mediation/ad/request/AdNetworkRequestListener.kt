// Stand-in for the ad-mediation SDK (not the real one):  how an adapter answers a mediation request.
package ir.tapsell.mediation.ad.request

interface AdNetworkRequestListener {
    fun onSuccess(requestId: String, responses: List<Any>)
    fun onFailure(requestId: String, message: String, responses: List<Any>)
}
