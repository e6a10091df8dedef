/*
 * Native ad adapter for the billboard network. It starts loads through loadCourier and keeps maps
 * from mediation ids to billboard ad ids and to containers. showAd and destroyAd only look up or
 * remove map entries and queue tasks through uiExecutor, and both throw AdNotFoundException when
 * the mediation id is unknown.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TapsellNativeAdapter(
    val nativeAdShowCourier: AdController,
    val listenerNotifier: AdStatePresenter,
    val loadCourier: AdLoaderRef,
) : NativeAdapter() {

    /**
     * Maps mediation id to billboard ad id. showAd reads it without removing the entry, so one id
     * can be shown more than once until destroyAd removes it.
     */
    val mediationToAdId = LinkedHashMap<String, String>()
    /**
     * Keyed by mediation id like mediationToAdId, but destroyAd clears an entry here only for ids
     * still present in mediationToAdId.
     */
    val mediationToContainer = LinkedHashMap<String, NativeAdViewContainer>()
    /**
     * What ends each shown ad's pause and resume subscriptions, keyed by billboard ad id. Used on
     * the UI thread only.
     */
    val lifecycleSubscriptions = HashMap<String, List<() -> Unit>>()

    override fun destroyAd(id: String) {
        // The ad-id mapping is removed first. An id destroyed twice finds nothing the second time
        // and throws with ErrorStage.DESTROY.
        mediationToAdId.remove(id)
            ?.run {
                uiExecutor(
                    NativeDestroyTask(
                        adapter = this@TapsellNativeAdapter,
                        adId = this
                    )
                )
                // A container is only destroyed if one was recorded for this id; having none is
                // not an error.
                mediationToContainer.remove(id)
                    ?.let { container ->
                        uiExecutor(
                            NativeContainerDestroyTask(
                                container = container
                            )
                        )
                    }
                // Without this Unit, the run block would yield null when no container exists, and
                // the elvis below would throw even though the ad was destroyed.
                Unit
            }
            ?: throw AdNotFoundException(
                AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY
            )
    }

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // All mediation request ids of the request go with one billboard request for the zone, and
        // results come back through NativeRequestCallback.
        loadCourier.requestAd(
            request = AdRequest.Native(
                request.zoneId
            ),
            mediationId = request.mediationRequestIds,
            callback = NativeRequestCallback(
                adapter = this,
                listener = listener
            )
        )
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // An unknown id throws at once on the caller's thread; a known one only queues
        // NativeAdShowTask, so later show failures reach the listener.
        mediationToAdId[id]
            ?.run {
                uiExecutor(
                    NativeAdShowTask(
                        adapter = this@TapsellNativeAdapter,
                        adId = this,
                        view = view,
                        listener = listener,
                        mediationAdId = id,
                    )
                )
            }
            ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
    }
}
