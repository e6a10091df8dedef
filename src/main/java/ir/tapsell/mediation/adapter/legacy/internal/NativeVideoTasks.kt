/*
 * Wraps each outcome of a native video request as a no-argument function that reports it to the
 * mediation listener. Single-request tasks already know their request id, so they answer it
 * directly. Several-ad tasks look ids up in the provider's waiting queue: one id for each filled
 * ad, and every remaining id for a failure. A filled task stores the ad in provider.ads before it
 * calls onSuccess, so the ad is already there when the listener hears of it. Every report passes
 * an empty response list.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

private const val NO_AD = "No native video ad is available."
private const val NO_NETWORK = "No network."

internal class NativeVideoFilledTask(
    private val provider: NativeVideoProvider,
    private val requestId: String,
    zoneId: String,
    private val ad: TapsellNativeVideoAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        provider.ads[requestId] = ad
        listener.onSuccess(requestId, emptyList())
    }
}

internal class NativeVideoNoAdTask(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
) : () -> Unit {
    /**
     * Reports the fixed no-ad message rather than any text from the SDK.
     */
    override fun invoke() = listener.onFailure(requestId, NO_AD, emptyList())
}

internal class NativeVideoNoNetworkTask(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() = listener.onFailure(requestId, NO_NETWORK, emptyList())
}

internal class NativeVideoRequestErrorTask(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String,
) : () -> Unit {
    override fun invoke() = listener.onFailure(requestId, message, emptyList())
}

/**
 * An ad of a several-ad request answers the next request id still waiting in its zone.
 */
internal class NativeVideoAdsFilledTask(
    private val provider: NativeVideoProvider,
    private val zoneId: String,
    private val ad: TapsellNativeVideoAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        // If no id of this zone is waiting, next returns null and the ad is neither stored nor
        // reported.
        provider.waiting.next(zoneId)?.let {
            provider.ads[it] = ad
            listener.onSuccess(it, emptyList())
        }
    }
}

/** A failure of a several-ad request fails each of its request ids still waiting. */
private fun NativeVideoProvider.failWaiting(listener: AdNetworkRequestListener, message: String) =
    waiting.drain(listener).forEach { listener.onFailure(it, message, emptyList()) }

internal class NativeVideoAdsNoAdTask(
    private val provider: NativeVideoProvider,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() = provider.failWaiting(listener, NO_AD)
}

internal class NativeVideoAdsNoNetworkTask(
    private val provider: NativeVideoProvider,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() = provider.failWaiting(listener, NO_NETWORK)
}

internal class NativeVideoAdsRequestErrorTask(
    private val provider: NativeVideoProvider,
    private val message: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    /**
     * Every id still waiting with this listener fails with the same SDK message.
     */
    override fun invoke() = provider.failWaiting(listener, message)
}
