/*
 * Serves banner ads from the billboard loader. requestNewAd loads one billboard ad per mediation
 * request id and remembers which billboard ad id filled each request id. showAd turns a request id
 * back into its billboard ad id and hands the drawing to a BannerShowTask on the UI executor.
 * BannerPostShowTask later records the container for each mediation id. Both maps are plain
 * LinkedHashMaps, written both from load callbacks and from show tasks.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Bridges mediation request ids to billboard ad ids for banner ads.
 */
internal class NativePresenter(
    val loadCourier: AdLoaderRef,
    val showCourier: ShowCourier,
    val listenerNotifier: AdStatePresenter,
) : BannerAdapter() {

    /**
     * Maps each mediation request id to its billboard ad id and is written on every successful
     * load; a repeated request id overwrites its earlier ad id.
     */
    val mediationToAdId = LinkedHashMap<String, String>()
    /**
     * Containers keyed by mediation id, filled by BannerPostShowTask.
     */
    val mediationToContainer = LinkedHashMap<String, BannerContainer>()

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        loadCourier.requestAd(
            request = AdRequest.Banner(request.zoneId),
            mediationId = request.mediationRequestIds,
            callback = object : AdRequestCallback {
                override fun onLoadSuccess(mediationRequestId: String, adId: String) {
                    // The id is recorded before onSuccess, so a showAd made from inside that
                    // callback can find it.
                    mediationToAdId[mediationRequestId] = adId
                    // No per-ad responses are passed, whether the load succeeds or fails.
                    listener.onSuccess(requestId = mediationRequestId, responses = emptyList())
                }

                override fun onLoadFailed(mediationRequestId: String, message: String) =
                    listener.onFailure(
                        requestId = mediationRequestId,
                        message = message,
                        responses = emptyList()
                    )
            }
        )
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {
        // An unknown id throws AdNotFoundException at once, on the caller's thread. A known id is
        // drawn later on the UI executor, so showAd returns before the banner appears.
        mediationToAdId[id]
            ?.run {
                // Inside run, this is the billboard ad id, hence adId = this and the labelled
                // this@NativePresenter for the presenter.
                uiExecutor(
                    BannerShowTask(
                        presenter = this@NativePresenter,
                        adId = this,
                        container = container,
                        listener = listener,
                        mediationAdId = id,
                    )
                )
            }
            ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
    }
}
