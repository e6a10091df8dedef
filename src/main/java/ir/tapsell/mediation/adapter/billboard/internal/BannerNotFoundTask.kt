/*
 * A deferred failure report: when run, it tells the banner listener that no ad matched the
 * provided id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerNotFoundTask(
    private val listener: AdapterAdStateListener.Banner,
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailed(message = "Internal Error: No banner ad was found with the provided id.")
    }
}
