/*
 * Resumes one onboard native ad, but only when the resumed activity is its container's context.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.app.Activity

internal class NativeAdResumeTask(
    private val courier: AdController,
    private val adId: String,
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        courier.onboardRegistry.onboardAd(adId)
            ?.takeIf { it.container.context === activity }
            ?.resume()
    }
}
