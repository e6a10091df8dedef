package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.ShowCourier

/**
 * Built by the component but given no behaviour.
 */
internal class InterstitialPresenter(
    val loadCourier: AdLoaderRef,
    val showCourier: ShowCourier,
    val listenerNotifier: AdStatePresenter,
)
