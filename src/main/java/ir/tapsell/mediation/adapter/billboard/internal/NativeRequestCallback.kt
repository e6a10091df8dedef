/*
 * Load answer for TapsellNativeAdapter. A success stores the billboard ad id under its mediation
 * request id and then reports success. A failure passes the loader's message straight on. Neither
 * one passes any responses.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class NativeRequestCallback(
    private val adapter: TapsellNativeAdapter,
    private val listener: AdNetworkRequestListener,
) : AdRequestCallback {

    override fun onLoadSuccess(mediationRequestId: String, adId: String) {
        // Mapped before onSuccess, so a showAd from inside that callback finds the id.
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
