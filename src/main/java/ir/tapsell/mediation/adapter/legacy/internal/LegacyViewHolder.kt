/*
 * The legacy network's pre-roll adapter. Requests go to a NativeVideoProvider, whose ads map holds
 * a video for each mediation request id. showAd plays that video into the given container.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter

/**
 * The legacy network's pre-roll adapter: native video ads played in the given container.
 */
internal class LegacyViewHolder(context: Context) : PreRollAdapter() {

    private val provider = NativeVideoProvider(context)

    override fun requestNewAd(
        request: AdapterRequest.PreRoll,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = provider.requestAds(request.zoneId, request.mediationRequestIds, listener)

    override fun showAd(
        id: String,
        container: ViewGroup,
        activity: Activity,
        listener: AdapterAdStateListener.PreRoll
    ) {
        (provider.ads[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id))
            .play(container)
        // The impression is reported as soon as play returns. An unknown id throws before either
        // play or the impression.
        listener.onAdImpression()
    }
}
