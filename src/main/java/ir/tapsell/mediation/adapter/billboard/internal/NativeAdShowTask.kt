/*
 * Binds a loaded billboard ad to a publisher's native views and starts showing it. The ad stored
 * under adId is rebuilt as a one-page native ad, with each element pointing at one of the supplied
 * views. That ad is then registered as an onboard ad in the view's container, show-initialized,
 * tied to activity pause and resume, and given the state listener before NativeAdPostShowTask is
 * queued. If no ad is stored, or the stored ad has no pages, NativeNotFoundTask reports the
 * failure instead. The task touches adapter.lifecycleSubscriptions, which is used on the UI thread
 * only, and TapsellNativeAdapter.showAd queues it through uiExecutor.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * adId is the billboard id used for every store, registry, listener and subscription lookup here,
 * while mediationAdId is only passed on to NativeAdPostShowTask.
 */
internal class NativeAdShowTask(
    private val adapter: TapsellNativeAdapter,
    private val adId: String,
    private val view: NativeAdView,
    private val listener: AdapterAdStateListener.Native,
    private val mediationAdId: String,
) : () -> Unit {

    override fun invoke() {
        val courier = adapter.nativeAdShowCourier
        // A null from getAd, or a stored ad with no pages, leaves boundAd null and sends control
        // to NativeNotFoundTask.
        val boundAd = courier.adStore.getAd(adId)
            ?.run {
                // Only the first page is used; any later pages of the stored ad are left out of
                // the rebuilt ad.
                val requestedPage = pages.firstOrNull()
                if (requestedPage != null) {
                    // Rebuilds the ad as a single native page whose elements are bound to the given views
                    with(requestedPage) {
                        // Inside with(requestedPage), tag and completeTime come from the first
                        // page, while the id, rewardPages and callbacks are taken from the stored
                        // ad through this@run.
                        Ad(
                            this@run.id,
                            AdType.NATIVE,
                            listOf(
                                Ad.Page(
                                    tag,
                                    this@run.id,
                                    mutableListOf<Element>()
                                        .apply {
                                            // Each of the six slots follows the same rule: an
                                            // element is added only when the view is non-null and
                                            // NativeElementFactory.create returns an element for
                                            // that key. For example, with no logo view and no
                                            // media view, the page holds at most four elements, in
                                            // the order title, description, sponsored text and
                                            // CTA.
                                            view.titleView
                                                ?.let { tv ->
                                                    NativeElementFactory.create(
                                                        "NATIVE_AD_TITLE", requestedPage
                                                    )?.let { e ->
                                                        add(e)
                                                        // The view is set on the same element object that
                                                        // was just added, so the list entry carries its
                                                        // view.
                                                        e.view = tv
                                                    }
                                                }
                                            view.descriptionView
                                                ?.let { dv ->
                                                    NativeElementFactory.create(
                                                        "NATIVE_AD_DESCRIPTION",
                                                        requestedPage
                                                    )?.let { e ->
                                                        add(e)
                                                        e.view = dv
                                                    }
                                                }
                                            view.sponsoredView
                                                ?.let { sv ->
                                                    NativeElementFactory
                                                        .create(
                                                            "NATIVE_AD_SPONSORED_TEXT",
                                                            requestedPage
                                                        )
                                                        ?.let { e ->
                                                            add(e)
                                                            e.view = sv
                                                        }
                                                }
                                            view.logoView
                                                ?.let { lv ->
                                                    NativeElementFactory
                                                        .create(
                                                            "NATIVE_AD_LOGO",
                                                            requestedPage
                                                        )
                                                        ?.let { e ->
                                                            add(e)
                                                            e.view = lv
                                                        }
                                                }
                                            view.ctaButtonView
                                                ?.let { btn ->
                                                    NativeElementFactory
                                                        .create(
                                                            "NATIVE_AD_CTA",
                                                            requestedPage
                                                        )
                                                        ?.let { e ->
                                                            add(e)
                                                            e.view = btn
                                                        }
                                                }
                                            view.mediaView
                                                ?.let { mv ->
                                                    NativeElementFactory
                                                        .create(
                                                            "NATIVE_AD_MEDIA",
                                                            requestedPage
                                                        )
                                                        ?.let { e ->
                                                            add(e)
                                                            e.view = mv
                                                        }
                                                }
                                        },
                                    Color.transparent,
                                    null,
                                    null,
                                    completeTime,
                                )
                            ),
                            this@run.rewardPages,
                            this@run.callbacks,
                        )
                    }
                } else {
                    // Logged under both the billboard tag and the mediation show tag before giving
                    // up on this ad.
                    Tlog.error(
                        LogTag.T_BILLBOARD,
                        ir.tapsell.mediation.LogTag.T_SHOW,
                        "NativeAd was received with no pages."
                    )
                    // This null becomes the value of the run block, so a pageless ad takes the
                    // same path as a missing one.
                    null
                }
            }
        if (boundAd != null) {
            // Keyed by the billboard adId, the same key later used for show init, the listener
            // registry and lifecycleSubscriptions.
            courier.onboardRegistry.registerOnboardAd(
                adId = adId,
                ad = boundAd,
                container = view.container,
            )
            courier.showInitializer.triggerShowInit(adId)
            // Each call subscribes to pause and resume, keyed by adId. Showing the same ad again
            // ends the earlier pair, and NativeDestroyTask ends the pair at destroy.
            val pauseSubscription = courier.activityLifecycle.onActivityPaused
                .justDo {
                    // A new NativeAdPauseTask is built on every pause emission and receives the
                    // emitted value.
                    NativeAdPauseTask(
                        courier = courier,
                        adId = adId
                    ).invoke(it)
                }
            val resumeSubscription = courier.activityLifecycle.onActivityResumed
                .justDo {
                    // Mirrors the pause hook: a new NativeAdResumeTask per resume emission, keyed
                    // by the same adId.
                    NativeAdResumeTask(
                        courier = courier,
                        adId = adId
                    ).invoke(it)
                }
            // put returns the list stored before for this adId, and each entry is invoked to end
            // it. On the first show, put returns null and nothing runs.
            adapter.lifecycleSubscriptions.put(adId, listOf(pauseSubscription, resumeSubscription))
                ?.forEach { it() }
            // The listener is registered only after the lifecycle hooks are in place and before
            // post-show work is queued.
            adapter.listenerNotifier.registerListener(adId, listener)
            // NativeAdPostShowTask receives the whole NativeAdView as its container, together with
            // the mediation id rather than the billboard id.
            cpuExecutor(
                NativeAdPostShowTask(
                    adapter = adapter,
                    mediationAdId = mediationAdId,
                    container = view,
                )
            )
        } else
            cpuExecutor(
                NativeNotFoundTask(
                    listener = listener
                )
            )
    }
}
