/*
 * Relays the four native video load outcomes (error, no ad, no network and filled) as tasks on
 * cpuExecutor. Every task receives the provider. Only the filled task also gets the zone id and
 * the loaded ad.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdsFilledTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdsNoAdTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdsNoNetworkTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdsRequestErrorTask
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

internal class NativeVideoAdsRequestListener(
    private val provider: NativeVideoProvider,
    private val zoneId: String,
    private val listener: AdNetworkRequestListener
) : TapsellNativeVideoAdLoadListener {

    /**
     * The provider comes first and the listener last here, so changes to the task constructors
     * must keep that order.
     */
    override fun onError(message: String) =
        cpuExecutor(NativeVideoAdsRequestErrorTask(provider, message, listener))

    override fun onNoAdAvailable() = cpuExecutor(NativeVideoAdsNoAdTask(provider, listener))

    override fun onNoNetwork() = cpuExecutor(NativeVideoAdsNoNetworkTask(provider, listener))

    /**
     * Only this outcome carries an ad object, and the task gets it together with the zone id.
     */
    override fun onRequestFilled(
        tapsellNativeVideoAd: TapsellNativeVideoAd
    ) = cpuExecutor(NativeVideoAdsFilledTask(provider, zoneId, tapsellNativeVideoAd, listener))
}
