/*
 * Turns the SDK's request callbacks for full-screen ads into mediation tasks. Each callback packs
 * its argument and the constructor values into a task and passes it to cpuExecutor. The task, not
 * this class, reports to the mediation listener.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.AdAvailableTask
import ir.tapsell.mediation.adapter.legacy.internal.AdRequestErrorTask
import ir.tapsell.mediation.adapter.legacy.internal.FullScreenAdProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

internal class FullScreenRequestListener(
    private val provider: FullScreenAdProvider,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {

    /**
     * adId is nullable and passed through unchecked, so AdAvailableTask must handle null.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(AdAvailableTask(adId, provider, listener, mediationRequestId, zoneId))
    }

    /**
     * The error task carries the mediation request id but not the zone id.
     */
    override fun onError(message: String?) {
        cpuExecutor(AdRequestErrorTask(provider, listener, mediationRequestId, message))
    }
}
