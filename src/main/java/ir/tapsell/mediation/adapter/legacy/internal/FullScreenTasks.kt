/*
 * Deferred steps for the legacy full-screen ads; each one becomes a single mediation listener call
 * when invoked. The request tasks store a filled ad id in FullScreenAdProvider.adIds before
 * reporting success. The show tasks pass impression, click and failure straight through.
 * AdRewardedTask hands the completion state to AdClosedTask through completionStates, keyed by
 * listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener.ClosableAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener.Rewarded

internal class AdAvailableTask(
    private val adId: String?,
    private val provider: FullScreenAdProvider,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val zoneId: String,
) : () -> Unit {

    override fun invoke() {
        // A null ad id means the zone had no fill. For example, zone Z with no ad reports "No ad
        // is available in zone Z." and stores nothing.
        if (adId == null) {
            listener.onFailure(mediationRequestId, "No ad is available in zone $zoneId.", emptyList())
        } else {
            // Stored before onSuccess, so a show started from that callback finds the id.
            provider.adIds[mediationRequestId] = adId
            listener.onSuccess(mediationRequestId, emptyList())
        }
    }
}

internal class AdRequestErrorTask(
    provider: FullScreenAdProvider,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val message: String?,
) : () -> Unit {

    /**
     * A null message is reported as "Unknown error.".
     */
    override fun invoke() = listener.onFailure(mediationRequestId, message ?: "Unknown error.", emptyList())
}

internal class AdOpenedTask(private val listener: ClosableAdStateListener) : () -> Unit {
    override fun invoke() = listener.onAdImpression()
}

internal class AdClickedTask(private val listener: ClosableAdStateListener) : () -> Unit {
    override fun invoke() = listener.onAdClicked()
}

internal class AdShowErrorTask(
    private val listener: ClosableAdStateListener,
    private val message: String,
) : () -> Unit {
    override fun invoke() = listener.onAdFailed(message)
}

/**
 * Keeps what the reward left for AdClosedTask; only a completed view of a rewarded ad rewards.
 */
internal class AdRewardedTask(
    private val listener: ClosableAdStateListener,
    private val completed: Boolean,
    private val provider: FullScreenAdProvider,
) : () -> Unit {

    override fun invoke() {
        // The state is kept for every closable listener, but only a Rewarded listener is told of
        // the reward, and only when the view was completed.
        provider.completionStates[listener] =
            if (completed) AdShowCompletionState.COMPLETED else AdShowCompletionState.SKIPPED
        if (completed && listener is Rewarded) listener.onRewarded()
    }
}

internal class AdClosedTask(
    private val listener: ClosableAdStateListener,
    private val provider: FullScreenAdProvider,
) : () -> Unit {

    /**
     * remove both reads and clears the entry. A close with no reward task before it reports
     * UNKNOWN; after AdRewardedTask(completed = false), the close reports SKIPPED.
     */
    override fun invoke() = listener.onAdClosed(
        provider.completionStates.remove(listener) ?: AdShowCompletionState.UNKNOWN
    )
}
