/*
 * Forwards the billboard SDK's reward signal to the rewarded listener, with no check or state of
 * its own.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class RewardedRewardCallback(
    private val listener: AdapterAdStateListener.Rewarded,
) : AdStateNotifier.RewardCallback {

    override fun onReward() {
        listener.onRewarded()
    }
}
