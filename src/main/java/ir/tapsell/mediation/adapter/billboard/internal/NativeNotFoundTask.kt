/*
 * A deferred failure report: when run, it tells the native listener that no ad matched the
 * provided id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class NativeNotFoundTask(
    private val listener: AdapterAdStateListener.Native,
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailed(message = "Internal Error: No native ad was found with the provided id.")
    }
}
