/*
 * Tests the legacy adapter as the mediation SDK would use it. start registers the core and session
 * components, runs LegacyInitializer and returns its registry, or null when initialization failed.
 * Each test then requests and shows ads of one kind through that registry. Every callback becomes
 * a string in events. await waits up to five seconds for the expected count, then compares the
 * list in order and clears it.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LegacyInitializerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Open so that RewardedEvents can add onRewarded, while the other tests use plain Events.
     */
    private open inner class Events : AdNetworkRequestListener, AdapterAdStateListener.Interstitial,
        AdapterAdStateListener.Native, AdapterAdStateListener.PreRoll {
        override fun onSuccess(requestId: String, responses: List<Any>) { events += "ok $requestId" }
        override fun onFailure(requestId: String, message: String, responses: List<Any>) {
            events += "fail $requestId $message"
        }
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdFailed(message: String) { events += "failed $message" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
    }

    private inner class RewardedEvents : Events(), AdapterAdStateListener.Rewarded {
        override fun onRewarded() { events += "rewarded" }
    }

    /** Starts the adapter as the mediation SDK does. */
    private fun start(context: Context = app): AdapterRegistry? {
        // The core component wraps the given context, so the second start hands the initializer
        // the wrapper.
        val core = CoreComponent { context }
        val notifier = AppLifecycleNotifier(app)
        TapsellInternals.registerComponent(CoreComponent::class.java, core)
        TapsellInternals.registerComponent(SessionComponent::class.java, SessionComponent { notifier })
        // Set only if onSuccess runs before start returns. A failure leaves it null and records
        // init failed with its message.
        var result: AdapterRegistry? = null
        LegacyInitializer().start(core, object : MediatorComponent {}, AdNetworkConfig("key"),
            object : AdNetworkInitializationListener {
                override fun onSuccess(registry: AdapterRegistry) { result = registry }
                override fun onFailure(message: String) { events += "init failed $message" }
            })
        return result
    }

    /** Waits for the executors' tasks, then checks and clears the events. */
    private fun await(vararg expected: String) {
        val end = System.currentTimeMillis() + 5000
        // Stops at the expected count or after five seconds. The exact comparison then catches
        // missing, extra or reordered events.
        while (events.size < expected.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(expected.toList(), events.toList())
        events.clear()
    }

    @Test
    fun initializeRegistersFiveAdaptersOrFailsWithoutApplication() {
        val registry = start()!!
        assertEquals(AdNetwork.Name.Legacy, registry.network)
        // There is one adapter for each AdType value, stored under its own type.
        assertEquals(AdType.values().toSet(), registry.adapters.keys)
        registry.adapters.forEach { (type, adapter) -> assertEquals(type, adapter.type) }
        // A context whose application context is itself rather than an Application makes
        // initialization fail, so start returns null.
        assertNull(start(object : ContextWrapper(app) {
            override fun getApplicationContext() = this
        }))
        await("init failed Could not get application context needed to initialize.")
    }

    @Test
    fun fullScreenAdsRequestShowRewardAndClose() {
        val adapters = start()!!.adapters
        val rewarded = adapters[AdType.REWARDED] as RewardedAdapter
        val interstitial = adapters[AdType.INTERSTITIAL] as InterstitialAdapter
        val listener = RewardedEvents()
        rewarded.requestNewAd(AdapterRequest.Rewarded("zone", listOf("r1")), activity, listener)
        // An empty zone id fails that request alone, and r1 is still filled.
        rewarded.requestNewAd(AdapterRequest.Rewarded("", listOf("r2")), activity, listener)
        await("ok r1", "fail r2 Zone id is empty.")
        rewarded.showAd("r1", null, activity, listener)
        await("impression", "rewarded", "closed COMPLETED")
        // The shown ad is gone, so a second show throws instead of reporting failed.
        assertThrows(AdNotFoundException::class.java) { rewarded.showAd("r1", null, activity, listener) }

        val plain = Events()
        interstitial.requestNewAd(AdapterRequest.Interstitial("zone", listOf("i1")), activity, plain)
        await("ok i1")
        interstitial.showAd("i1", activity, plain)
        // Interstitial has no reward step between impression and close.
        await("impression", "closed COMPLETED")
    }

    @Test
    fun nativeBannerAdsAreBoundIntoThePublishersViews() {
        val native = start()!!.adapters[AdType.NATIVE] as NativeAdapter
        val listener = Events()
        native.requestNewAd(AdapterRequest.Native("zone", listOf("n1")), activity, listener)
        // A single-id request and a two-id request each fill every id they list.
        native.requestNewAd(AdapterRequest.Native("zone", listOf("n2", "n3")), activity, listener)
        await("ok n1", "ok n2", "ok n3")
        // Only n1 and n3 are shown, one from each request.
        val views = listOf("n1", "n3").map { id ->
            val container = NativeAdViewContainer(activity)
            val title = TextView(activity).also(container::addView)
            val description = TextView(activity).also(container::addView)
            val sponsored = TextView(activity).also(container::addView)
            val logo = ImageView(activity).also(container::addView)
            val media = FrameLayout(activity).also(container::addView)
            NativeAdView(container, title, description, sponsored, logo, null, media)
                .also { native.showAd(id, it, null, activity, listener) }
        }
        await("impression", "impression")
        val titles = views.map { it.titleView!!.text.toString() }
        assertTrue(titles.all { it.startsWith("Ad ") })
        // Titles begin with Ad and differ, so n1 and n3 got separate ads.
        assertNotEquals(titles[0], titles[1])
        assertEquals("An ad of zone zone", views[1].descriptionView!!.text.toString())
        // n3 also gets the sponsored label, a logo drawable and a media background.
        assertEquals("Sponsored", views[1].sponsoredView!!.text.toString())
        assertTrue(views[1].logoView!!.drawable is ColorDrawable)
        assertTrue(views[1].mediaView!!.background is ColorDrawable)
        // After destroy, n1 is unknown and showing it throws.
        native.destroyAd("n1")
        assertThrows(AdNotFoundException::class.java) { native.showAd("n1", views[0], null, activity, listener) }
    }

    @Test
    fun preRollVideoAdsPlayInTheContainer() {
        val preRoll = start()!!.adapters[AdType.PRE_ROLL] as PreRollAdapter
        val listener = Events()
        preRoll.requestNewAd(AdapterRequest.PreRoll("zone", listOf("p1")), activity, listener)
        preRoll.requestNewAd(AdapterRequest.PreRoll("zone", listOf("p2", "p3")), activity, listener)
        preRoll.requestNewAd(AdapterRequest.PreRoll("", listOf("p4", "p5")), activity, listener)
        // The two-id request answers p2 before p3, in the order they were listed, and both ids of
        // the empty-zone request fail with the same message.
        await("ok p1", "ok p2", "ok p3", "fail p4 Zone id is empty.", "fail p5 Zone id is empty.")
        val container = FrameLayout(activity)
        preRoll.showAd("p3", container, activity, listener)
        await("impression")
        // On impression the video sits in the container as its first child and is playing.
        assertTrue((container.getChildAt(0) as VideoView).isPlaying)
    }
}
