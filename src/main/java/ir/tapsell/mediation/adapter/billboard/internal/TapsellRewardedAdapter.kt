/*
 * Rewarded ad adapter for the billboard network. requestNewAd sends a rewarded billboard request
 * whose callback records the mediation id to billboard ad id mapping. showAd uses that record to
 * queue RewardedShowTask through uiExecutor, which uses the show courier and notifier held here.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TapsellRewardedAdapter(
    val loadCourier: AdLoaderRef,
    val showCourier: ShowCourier,
    val listenerNotifier: AdStatePresenter,
) : RewardedAdapter() {

    /**
     * Filled by RewardedRequestCallback.onLoadSuccess. showAd reads entries without removing them,
     * so the same mediation id can be shown again.
     */
    val mediationToAdId = LinkedHashMap<String, String>()

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // All mediation request ids of the request go with one billboard request for the zone.
        loadCourier.requestAd(
            request = AdRequest.Rewarded(
                request.zoneId
            ),
            mediationId = request.mediationRequestIds,
            callback = RewardedRequestCallback(
                adapter = this,
                listener = listener
            )
        )
    }

    override fun showAd(
        id: String,
        rewarded: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    ) {
        // An unknown id throws AdNotFoundException at once on the calling thread. A known one only
        // queues the task, so show failures after that arrive through the listener.
        mediationToAdId[id]
            ?.run {
                uiExecutor(
                    RewardedShowTask(
                        adapter = this@TapsellRewardedAdapter,
                        adId = this,
                        listener = listener,
                    )
                )
            }
            ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
    }
}
