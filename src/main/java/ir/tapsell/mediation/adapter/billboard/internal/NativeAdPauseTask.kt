/*
 * A pause handler for one onboard native ad, called on every activity pause; it searches the
 * registry by ad id each time.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity

internal class NativeAdPauseTask(
    private val courier: AdController,
    private val adId: String,
) : (Activity) -> Unit {

    /**
     * Only the pause of the activity that shows the ad pauses it.
     */
    override fun invoke(activity: Activity) {
        // An ad that is no longer in the registry is skipped.
        courier.onboardRegistry.onboardAd(adId)
            ?.takeIf { it.container.context === activity }
            ?.pause()
    }
}
