/*
 * Serves native banner ads from the legacy SDK to mediation. Requests go to a
 * NativeBannerProvider, which keeps the legacy ad id filled for each mediation request id. showAd
 * looks that id up and has LegacyHelper bind it into the publisher's NativeAdView. It then reports
 * an impression or a failure at once. destroyAd only forgets the id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

/**
 * The legacy network's native adapter: native banner ads shown in the publisher's NativeAdView.
 */
internal class LegacyAdManager(
    private val helper: LegacyHelper,
    val lifecycleObserver: LegacyLifecycleObserver,
    context: Context,
) : NativeAdapter() {

    private val provider = NativeBannerProvider(context)

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = provider.requestAds(request.zoneId, request.mediationRequestIds, listener)

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // The id is only read, so the same ad can be shown again until destroyAd removes it; an
        // unknown id throws.
        val adId = provider.adIds[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id)
        // The impression is reported as soon as the bind succeeds.
        if (helper.bind(adId, view)) listener.onAdImpression()
        else listener.onAdFailed("The legacy SDK no longer holds ad $adId.")
    }

    override fun destroyAd(id: String) {
        provider.adIds.remove(id)
    }
}
