/*
 * Closes a rewarded ad for mediation when the billboard SDK dismisses it. A completed view maps to
 * COMPLETED and anything else to SKIPPED. For example, onDismiss(false) reports SKIPPED and then
 * drops the ad's listener.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class RewardedDismissCallback(
    private val registry: AdStatePresenter,
    private val adId: String,
    private val listener: AdapterAdStateListener.Rewarded,
) : AdStateNotifier.DismissCallback {

    /**
     * A closed ad gets no further state events, so its listener is dropped.
     */
    override fun onDismiss(completed: Boolean) {
        listener.onAdClosed(
            if (completed) AdShowCompletionState.COMPLETED else AdShowCompletionState.SKIPPED
        )
        registry.unregisterListener(adId)
    }
}
