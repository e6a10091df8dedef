/*
 * Relays the SDK's show callbacks for a full-screen ad as tasks on cpuExecutor. Each callback
 * builds one task with the closable state listener.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.adapter.legacy.internal.AdClickedTask
import ir.tapsell.mediation.adapter.legacy.internal.AdClosedTask
import ir.tapsell.mediation.adapter.legacy.internal.AdOpenedTask
import ir.tapsell.mediation.adapter.legacy.internal.AdRewardedTask
import ir.tapsell.mediation.adapter.legacy.internal.AdShowErrorTask
import ir.tapsell.mediation.adapter.legacy.internal.FullScreenAdProvider
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdShowListener

internal class FullScreenShowListener(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val provider: FullScreenAdProvider
) : TapsellAdShowListener() {

    override fun onAdClicked() = cpuExecutor(AdClickedTask(listener))

    /**
     * Only the closed and rewarded tasks also get the provider; the clicked, error and opened
     * tasks get only the listener.
     */
    override fun onClosed() = cpuExecutor(AdClosedTask(listener, provider))

    /**
     * Here message is non-null, unlike the nullable message in the request listeners.
     */
    override fun onError(message: String) = cpuExecutor(AdShowErrorTask(listener, message))

    override fun onOpened() = cpuExecutor(AdOpenedTask(listener))

    /**
     * completed is forwarded as is, so the task decides what an incomplete view means.
     */
    override fun onRewarded(completed: Boolean) =
        cpuExecutor(AdRewardedTask(listener, completed, provider))
}
