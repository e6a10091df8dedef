/*
 * Onboard ad for native placements. It skips its own layout setup, draws straight away when
 * drawing is initiated, and forwards destruction to the state notifier for its ad id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class TapsellOnboardAd(
    ad: Ad,
    container: FrameLayout,
) : OnboardAd(
    ad,
    container
) {
    override fun initializeLayout(context: Context) = Unit

    @Throws(IllegalAdStateException::class)
    override fun initiateDraw(context: Context) {
        draw()
    }

    override fun triggerDestroy() {
        stateNotifier.triggerDestroy(adId = ad.id)
    }
}
