// Stand-in for the billboard ad SDK (not the real one): its component, one shared instance of each part.
package ir.tapsell.mediation.billboard.di

import ir.tapsell.mediation.billboard.ad.AvailableAdsHolder
import ir.tapsell.mediation.billboard.ad.ShowCourier
import ir.tapsell.mediation.billboard.ad.load.AdLoader
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

class BillboardComponent {
    private val notifier = AdStateNotifier()
    private val holder = AvailableAdsHolder()
    private val loader = AdLoader(holder)
    private val courier = ShowCourier(holder, notifier)

    fun adLoader() = loader
    fun adStateNotifier() = notifier
    fun availableAdsHolder() = holder
    fun showCourier() = courier
}
