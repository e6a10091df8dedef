/*
 * The legacy network's interstitial adapter; it passes request and show to its own
 * FullScreenAdProvider. showAd passes the adapter's own type, which the provider uses only to
 * build AdNotFoundException for an unknown id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter

/**
 * The legacy network's interstitial adapter.
 */
internal class LegacyAdapter(context: Context) : InterstitialAdapter() {

    private val provider = FullScreenAdProvider(context)

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = provider.requestAd(request, listener)

    override fun showAd(
        id: String,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    ) = provider.showAd(id, type, activity, listener)
}
