// Stand-in for the billboard ad SDK (not the real one): shows held ads; a rewarded ad is used up by its show.
package ir.tapsell.mediation.billboard.ad

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

class ShowCourier(private val holder: AvailableAdsHolder, private val notifier: AdStateNotifier) {

    /** Plays the ad through: impression, reward, then dismiss as completed. */
    fun showRewardedAd(adId: String): Boolean {
        holder.remove(adId) ?: return false
        notifier.impression(adId)
        notifier.reward(adId)
        notifier.dismiss(adId, completed = true)
        return true
    }

    /** Draws the ad's first page into the container, one view per element. */
    fun showBannerAd(adId: String, container: FrameLayout): Boolean {
        val page = holder.getAd(adId)?.pages?.firstOrNull() ?: return false
        container.removeAllViews()
        page.elements.forEach {
            it.view = if (it.text != null) TextView(container.context) else ImageView(container.context)
            container.addView(it.view)
            it.draw()
        }
        notifier.impression(adId)
        return true
    }
}
