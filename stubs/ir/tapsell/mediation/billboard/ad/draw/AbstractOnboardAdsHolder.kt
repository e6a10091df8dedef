// Stand-in for the billboard ad SDK (not the real one): keeps onboard ads by ad id; each is drawn when its show is
// initialized through the state notifier of the registered billboard component.
package ir.tapsell.mediation.billboard.ad.draw

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import java.util.concurrent.ConcurrentHashMap

abstract class AbstractOnboardAdsHolder {
    private val onboardAds = ConcurrentHashMap<String, OnboardAd>()
    private val stateNotifier by lazy {
        TapsellInternals.requireComponent(BillboardComponent::class.java).adStateNotifier()
    }

    abstract fun getOnBoardNativeAd(ad: Ad, container: FrameLayout): OnboardAd

    fun registerOnboardAd(adId: String, ad: Ad, container: FrameLayout) {
        val onboardAd = getOnBoardNativeAd(ad, container)
        onboardAd.stateNotifier = stateNotifier
        onboardAds[adId] = onboardAd
        stateNotifier.onShowInit(adId) { onboardAd.show() }
    }

    fun onboardAd(adId: String): OnboardAd? = onboardAds[adId]

    fun removeOnboardAd(adId: String): OnboardAd? = onboardAds.remove(adId)
}
