// Stand-in for the ad-mediation SDK (not the real one):  the adapter bases; abstract only what the adapters override.
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import android.view.ViewGroup
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions

abstract class AdNetworkAdapter(val type: AdType)

abstract class RewardedAdapter : AdNetworkAdapter(AdType.REWARDED) {
    abstract fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener)
    @Throws(AdNotFoundException::class)
    abstract fun showAd(id: String, rewarded: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded)
}

abstract class InterstitialAdapter : AdNetworkAdapter(AdType.INTERSTITIAL) {
    abstract fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, activity: Activity, listener: AdapterAdStateListener.Interstitial)
}

/** A banner adapter may serve no request or show: then the request fails and the show throws. */
abstract class BannerAdapter : AdNetworkAdapter(AdType.BANNER) {
    open fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) =
        request.mediationRequestIds.forEach { listener.onFailure(it, "Banner ads are not supported.", emptyList()) }
    open fun showAd(id: String, container: BannerContainer, activity: Activity, listener: AdapterAdStateListener.Banner): Unit =
        throw IllegalStateException("Banner ads are not supported.")
}

abstract class NativeAdapter : AdNetworkAdapter(AdType.NATIVE) {
    abstract fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, view: NativeAdView, options: AdOptions.Native?, activity: Activity, listener: AdapterAdStateListener.Native)
    abstract fun destroyAd(id: String)
}

abstract class PreRollAdapter : AdNetworkAdapter(AdType.PRE_ROLL) {
    abstract fun requestNewAd(request: AdapterRequest.PreRoll, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, container: ViewGroup, activity: Activity, listener: AdapterAdStateListener.PreRoll)
}
