/*
 * Turns legacy native banner answers into mediation replies. The single-ad tasks answer the
 * request id they carry. The many-ad tasks have none, so each available ad takes the next id
 * waiting in its zone, and a failed many-ad request fails every id drained for its listener.
 * answer() is the shared rule: a null ad id fails, and any other ad id is stored in adIds before
 * success is reported.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

private fun AdNetworkRequestListener.answer(
    provider: NativeBannerProvider,
    requestId: String,
    adId: String?,
    zoneId: String
) = if (adId == null) {
    onFailure(requestId, "No native banner ad is available in zone $zoneId.", emptyList())
} else {
    // Stored before onSuccess, so a show from inside that callback finds the id.
    provider.adIds[requestId] = adId
    onSuccess(requestId, emptyList())
}

internal class NativeBannerAdAvailableTask(
    private val adId: String?,
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String,
) : () -> Unit {
    override fun invoke() = listener.answer(provider, requestId, adId, zoneId)
}

internal class NativeBannerAdRequestErrorTask(
    provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String?,
) : () -> Unit {
    override fun invoke() = listener.onFailure(requestId, message ?: "Unknown error.", emptyList())
}

/**
 * An ad of a several-ad request answers the next request id still waiting in its zone.
 */
internal class NativeBannerAdsAvailableTask(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val adId: String?,
    private val zoneId: String,
) : () -> Unit {
    override fun invoke() {
        // When next gives null, the ad is dropped without answering anyone.
        provider.waiting.next(zoneId)?.let { listener.answer(provider, it, adId, zoneId) }
    }
}

internal class NativeBannerAdsRequestErrorTask(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val message: String?,
) : () -> Unit {
    /**
     * Every id that drain returns gets the same failure, with "Unknown error." for a null message.
     */
    override fun invoke() = provider.waiting.drain(listener).forEach {
        listener.onFailure(it, message ?: "Unknown error.", emptyList())
    }
}
