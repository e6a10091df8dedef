/*
 * Holder whose factory wraps each ad and its FrameLayout container in a TapsellOnboardAd, so every
 * onboard native ad it builds is of that class.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd

internal class TapsellOnboardAdsHolder : AbstractOnboardAdsHolder() {

    override fun getOnBoardNativeAd(ad: Ad, container: FrameLayout): OnboardAd =
        TapsellOnboardAd(ad = ad, container = container)
}
