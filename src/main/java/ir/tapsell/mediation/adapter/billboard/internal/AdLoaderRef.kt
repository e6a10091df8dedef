/*
 * Wraps the billboard AdLoader so that one mediation request can carry several request ids, each
 * loaded separately.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdLoader
import ir.tapsell.mediation.billboard.ad.load.AdRequest

internal class AdLoaderRef(
    private val adLoader: AdLoader,
) {

    /**
     * Loads one ad for each mediation request id and answers that id with its own result.
     */
    fun requestAd(request: AdRequest, mediationId: List<String>, callback: AdRequestCallback) {
        // Every id gets its own load with the same AdRequest, and its own listener that captures
        // the id, so answers can arrive in any order. An empty list loads nothing.
        mediationId.forEach { id ->
            adLoader.load(request, object : AdLoader.Listener {
                override fun onLoaded(adId: String) = callback.onLoadSuccess(id, adId)
                override fun onFailed(message: String) = callback.onLoadFailed(id, message)
            })
        }
    }
}
