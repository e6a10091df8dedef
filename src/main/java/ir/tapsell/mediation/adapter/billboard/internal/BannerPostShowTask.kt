/*
 * Run after a banner show, it records in NativePresenter which container the mediation ad id was
 * drawn into, replacing any earlier entry.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerPostShowTask(
    private val presenter: NativePresenter,
    private val mediationAdId: String,
    private val container: BannerContainer,
) : () -> Unit {

    override fun invoke() {
        presenter.mediationToContainer[mediationAdId] = container
    }
}
