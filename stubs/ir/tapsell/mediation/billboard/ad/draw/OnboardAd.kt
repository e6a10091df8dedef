// Stand-in for the billboard ad SDK (not the real one): an ad drawn into a container the publisher owns.
package ir.tapsell.mediation.billboard.ad.draw

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

abstract class OnboardAd(val ad: Ad, val container: FrameLayout) {
    lateinit var stateNotifier: AdStateNotifier
    var isPaused = false
        private set

    abstract fun initializeLayout(context: Context)

    @Throws(IllegalAdStateException::class)
    abstract fun initiateDraw(context: Context)

    abstract fun triggerDestroy()

    /** Draws the first page: its colour on the container, each element into its view; a click on one is reported. */
    @Throws(IllegalAdStateException::class)
    fun draw() {
        val page = ad.pages.firstOrNull() ?: throw IllegalAdStateException("Ad ${ad.id} has no page to draw.")
        container.setBackgroundColor(page.color.argb)
        page.elements.forEach { element ->
            element.draw()
            element.view?.setOnClickListener { stateNotifier.click(ad.id) }
        }
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    internal fun show() {
        try {
            initializeLayout(container.context)
            initiateDraw(container.context)
            stateNotifier.impression(ad.id)
        } catch (e: IllegalAdStateException) {
            stateNotifier.failure(ad.id, e.message.orEmpty())
        }
    }
}
