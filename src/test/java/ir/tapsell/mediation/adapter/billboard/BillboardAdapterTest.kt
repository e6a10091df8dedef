/*
 * Tests the billboard adapters end to end under Robolectric. The initializer builds a registry,
 * and each test requests, shows and destroys ads through it. Every callback from any adapter is
 * appended as a short string to one event list. expect waits for a given number of events,
 * compares them in order and clears them. The shared BillboardComponent lets the test reach the
 * loaded ads, so native text can be checked against the ad's own elements.
 */
package ir.tapsell.mediation.adapter.billboard

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adapter.billboard.internal.TapsellNativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BillboardAdapterTest {
    /**
     * A thread-safe list, so appends from callbacks and the test's reads and clears need no lock.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val listener = object : AdNetworkRequestListener, AdapterAdStateListener.Rewarded,
        AdapterAdStateListener.Native, AdapterAdStateListener.Banner {
        override fun onSuccess(requestId: String, responses: List<Any>) { events += "loaded $requestId" }
        override fun onFailure(requestId: String, message: String, responses: List<Any>) { events += "unfilled $requestId" }
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdFailed(message: String) { events += "failed" }
        override fun onRewarded() { events += "rewarded" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
    }
    private val billboard = BillboardComponent()
    private lateinit var activity: Activity
    /**
     * Set in onSuccess during start. Tests read it at once, so an initializer that reported later
     * would make the lateinit read throw.
     */
    private lateinit var registry: AdapterRegistry

    /** Registers the components as the mediation stand-in does, then starts the initializer. */
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val lifecycle = AppLifecycleNotifier(app)
        TapsellInternals.registerComponent(SessionComponent::class.java, SessionComponent { lifecycle })
        TapsellInternals.registerComponent(BillboardComponent::class.java, billboard)
        BillboardInitializer().start(CoreComponent { app }, object : MediatorComponent {}, AdNetworkConfig("key"),
            object : AdNetworkInitializationListener {
                override fun onSuccess(registry: AdapterRegistry) { this@BillboardAdapterTest.registry = registry }
                override fun onFailure(message: String) = Unit
            })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun until(done: () -> Boolean) {
        // Returns as soon as done holds. After 300 rounds it gives up silently and leaves the
        // check to the caller.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun expect(vararg expected: String) {
        // Waits for at least as many events as expected, then requires the exact list, so extra or
        // out-of-order events fail.
        until { events.size >= expected.size }
        assertEquals(expected.toList(), events)
        events.clear()
    }

    @Test
    fun rewardedIsShownRewardedOnceAndClosed_thenRefused() {
        val rewarded = registry.adapters[AdType.REWARDED] as RewardedAdapter
        rewarded.requestNewAd(AdapterRequest.Rewarded("zone", listOf("r1")), null, listener)
        // Shown right after the request without waiting, yet the events still put the load first.
        rewarded.showAd("r1", null, activity, listener)
        expect("loaded r1", "impression", "rewarded", "closed COMPLETED")
        // The courier holds the ad no longer once it was shown.
        rewarded.showAd("r1", null, activity, listener)
        expect("failed")
        // An id never requested throws at once, while a known id that can no longer be shown
        // reports failed to the listener.
        assertThrows(AdNotFoundException::class.java) { rewarded.showAd("r9", null, activity, listener) }
    }

    @Test
    fun nativeIsDrawnIntoPublisherViews_destroyedOnce_pagelessFails() {
        val native = registry.adapters[AdType.NATIVE] as TapsellNativeAdapter
        native.requestNewAd(AdapterRequest.Native("zone", listOf("n1")), null, listener)
        val container = NativeAdViewContainer(activity)
        val title = TextView(activity).also(container::addView)
        val description = TextView(activity).also(container::addView)
        native.showAd("n1", NativeAdView(container, title, description), null, activity, listener)
        expect("loaded n1", "impression")
        // mediationToAdId maps the request id to the billboard ad, and that ad's first page holds
        // the elements the views must show.
        val texts = billboard.availableAdsHolder().getAd(native.mediationToAdId.getValue("n1"))!!
            .pages[0].elements.associate { it.key to it.text }
        assertEquals(texts["NATIVE_AD_TITLE"], title.text.toString())
        assertEquals(texts["NATIVE_AD_DESCRIPTION"], description.text.toString())

        // Waits until n1's container is recorded before destroying. Destroy empties the container,
        // and a second destroy throws.
        until { native.mediationToContainer.containsKey("n1") }
        native.destroyAd("n1")
        until { container.childCount == 0 }
        assertEquals(0, container.childCount)
        assertThrows(AdNotFoundException::class.java) { native.destroyAd("n1") }

        // An ad with no pages, mapped to n2 by hand without any request, cannot be drawn and
        // reports failed.
        billboard.availableAdsHolder().add(Ad("empty", AdType.NATIVE, emptyList(), emptyList(), emptyList()))
        native.mediationToAdId["n2"] = "empty"
        native.showAd("n2", NativeAdView(container), null, activity, listener)
        expect("failed")
    }

    @Test
    fun bannerIsDrawnIntoContainer_unfilledZoneIsNotShowable() {
        val banner = registry.adapters[AdType.BANNER] as BannerAdapter
        banner.requestNewAd(AdapterRequest.Banner("zone", listOf("b1")), null, listener)
        // An empty zone id goes unfilled, and its id stays unknown to show.
        banner.requestNewAd(AdapterRequest.Banner("", listOf("b2")), null, listener)
        val container = BannerContainer(activity)
        banner.showAd("b1", container, activity, listener)
        // Both request outcomes arrive before b1's impression.
        expect("loaded b1", "unfilled b2", "impression")
        assertTrue(container.childCount > 0)
        assertThrows(AdNotFoundException::class.java) { banner.showAd("b2", container, activity, listener) }
    }
}
