/*
 * Empties a native ad container by removing all of its child views; the container itself stays.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class NativeContainerDestroyTask(
    private val container: NativeAdViewContainer,
) : () -> Unit {

    override fun invoke() {
        container.removeAllViews()
    }
}
