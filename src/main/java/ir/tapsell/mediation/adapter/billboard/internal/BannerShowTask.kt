/*
 * Shows a stored banner in the given container. Only when the show courier reports success does it
 * register the state listener for the ad id and queue BannerPostShowTask. Otherwise it queues
 * BannerNotFoundTask so the listener hears of the failure.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class BannerShowTask(
    private val presenter: NativePresenter,
    private val adId: String,
    private val container: BannerContainer,
    private val listener: AdapterAdStateListener.Banner,
    private val mediationAdId: String,
) : () -> Unit {

    override fun invoke() {
        // A false return from showBannerAd is the only path to the not-found report, and in that
        // case no listener is registered.
        if (presenter.showCourier.showBannerAd(adId = adId, container = container)) {
            presenter.listenerNotifier.apply {
                registerListener(adId, listener)
            }
            cpuExecutor(
                BannerPostShowTask(
                    presenter = presenter,
                    mediationAdId = mediationAdId,
                    container = container,
                )
            )
        } else cpuExecutor(BannerNotFoundTask(listener = listener))
    }
}
