/*
 * Passes billboard load results for rewarded ads back to the mediation request listener. On
 * success, it records which billboard ad id answers each mediation request id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RewardedRequestCallback(
    private val adapter: TapsellRewardedAdapter,
    private val listener: AdNetworkRequestListener,
) : AdRequestCallback {

    override fun onLoadSuccess(mediationRequestId: String, adId: String) {
        // Stored before onSuccess is called, so the mapping exists once the listener hears of
        // success. Failures leave the map unchanged.
        adapter.mediationToAdId[mediationRequestId] = adId
        listener.onSuccess(
            requestId = mediationRequestId,
            responses = emptyList()
        )
    }

    override fun onLoadFailed(mediationRequestId: String, message: String) {
        listener.onFailure(
            requestId = mediationRequestId,
            message = message,
            responses = emptyList()
        )
    }
}
