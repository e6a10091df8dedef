/*
 * Reports a rewarded show failure to the listener with a fixed internal-error message when no ad
 * matches the id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class RewardedNotFoundTask(
    private val listener: AdapterAdStateListener.Rewarded,
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailed(message = "Internal Error: No ad was found with the provided id.")
    }
}
