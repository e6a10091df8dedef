/*
 * Shows a loaded rewarded ad. If the show courier accepts it, the task registers the listener for
 * adId and attaches dismiss and reward callbacks under the same id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class RewardedShowTask(
    private val adapter: TapsellRewardedAdapter,
    private val adId: String,
    private val listener: AdapterAdStateListener.Rewarded,
) : () -> Unit {

    override fun invoke() {
        if (adapter.showCourier.showRewardedAd(adId = adId)) {
            adapter.listenerNotifier.apply {
                registerListener(adId = adId, listener = listener)
                // RewardedDismissCallback gets the notifier itself as its registry, together with
                // the adId and the listener.
                stateCallbacks.onDismiss(
                    adId = adId,
                    callback = RewardedDismissCallback(
                        registry = this,
                        adId = adId,
                        listener = listener
                    )
                )
                stateCallbacks.onReward(
                    adId = adId,
                    callback = RewardedRewardCallback(
                        listener = listener
                    )
                )
            }
        } else cpuExecutor(RewardedNotFoundTask(listener = listener))
    }
}
