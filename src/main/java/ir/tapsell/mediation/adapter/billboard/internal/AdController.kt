package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.billboard.ad.AvailableAdsHolder
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

/**
 * What a native show needs: the loaded ads, the onboard registry that draws them, the notifier
 * that starts a show, and the activity pauses and resumes.
 */
internal class AdController(
    val adStore: AvailableAdsHolder,
    val adConfig: AdConfig,
    val showInitializer: AdStateNotifier,
    val onboardRegistry: AbstractOnboardAdsHolder,
    val activityLifecycle: AppLifecycleNotifier,
)
