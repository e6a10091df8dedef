/*
 * The legacy network's rewarded adapter; like LegacyAdapter, it passes request and show to a
 * FullScreenAdProvider of its own.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter

/**
 * The legacy network's rewarded adapter.
 */
internal class LegacyViewBinder(context: Context) : RewardedAdapter() {

    private val provider = FullScreenAdProvider(context)

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = provider.requestAd(request, listener)

    /**
     * Only a completed view, reported through AdRewardedTask, calls onRewarded on this listener.
     */
    override fun showAd(
        id: String,
        rewarded: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    ) = provider.showAd(id, type, activity, listener)
}
