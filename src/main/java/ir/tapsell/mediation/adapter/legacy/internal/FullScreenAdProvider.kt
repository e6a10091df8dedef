/*
 * Shared logic for the legacy rewarded and interstitial adapters, each of which owns its own
 * instance, so ids filled for one are invisible to the other. requestAd asks the legacy SDK for
 * one ad per mediation request id, and AdAvailableTask stores each filled ad id in adIds. showAd
 * takes the id out and shows it with a FullScreenShowListener. AdRewardedTask and AdClosedTask
 * pass the completion state through completionStates, keyed by listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenShowListener
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.Tapsell
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests and shows the legacy SDK's full-screen ads for the rewarded and interstitial adapters.
 */
internal class FullScreenAdProvider(private val context: Context) {

    /** The legacy ad id of each filled mediation request id; its show takes it out. */
    val adIds = ConcurrentHashMap<String, String>()

    /** What each shown ad's reward left, until the ad closes. Only touched by the show tasks. */
    val completionStates =
        HashMap<AdapterAdStateListener.ClosableAdStateListener, AdShowCompletionState>()

    /**
     * One SDK request is made per id, all for the same zone. Each listener carries its own request
     * id and the zone for its failure message.
     */
    fun requestAd(request: AdapterRequest, listener: AdNetworkRequestListener) =
        request.mediationRequestIds.forEach {
            Tapsell.requestAd(
                context,
                request.zoneId,
                FullScreenRequestListener(this, listener, it, request.zoneId)
            )
        }

    /**
     * The ad id is removed before the show, so a filled ad is shown at most once. A second showAd
     * with the same id throws AdNotFoundException.
     */
    fun showAd(
        id: String,
        type: AdType,
        activity: Activity,
        listener: AdapterAdStateListener.ClosableAdStateListener
    ) = Tapsell.showAd(
        activity,
        adIds.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id),
        FullScreenShowListener(listener, this)
    )
}
