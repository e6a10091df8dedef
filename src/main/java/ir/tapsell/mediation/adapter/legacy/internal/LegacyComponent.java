/*
 * Wires the legacy adapter's object graph once, in the constructor, from a core component and a
 * session component. One LegacyContextProvider feeds every context-based factory, and each kept
 * provider is wrapped in DoubleCheck so its object is built on first request and then reused. The
 * kept providers yield these types: rewardedAdapterProvider gives LegacyViewBinder,
 * interstitialAdapterProvider gives LegacyAdapter, bannerAdapterProvider gives BannerAdapter,
 * nativeAdapterProvider gives LegacyAdManager, and preRollAdapterProvider gives LegacyViewHolder.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.di.SessionComponent;

public final class LegacyComponent implements LegacyAdapterComponent {
    public final LegacyContextProvider contextProvider;
    public final Provider rewardedAdapterProvider;
    public final Provider interstitialAdapterProvider;
    public final Provider bannerAdapterProvider;
    public final Provider helperProvider;
    public final Provider nativeAdapterProvider;
    public final Provider preRollAdapterProvider;

    public LegacyComponent(final CoreComponent coreComponent, final SessionComponent sessionComponent) {
        this.contextProvider = new LegacyContextProvider(coreComponent);
        this.rewardedAdapterProvider = DoubleCheck.provider(new LegacyViewBinderFactory(this.contextProvider));
        this.interstitialAdapterProvider = DoubleCheck.provider(new LegacyAdapterFactory(this.contextProvider));
        this.bannerAdapterProvider = DoubleCheck.provider(new LegacyTrackerFactory(this.contextProvider));
        this.helperProvider = DoubleCheck.provider(LegacyHelperModule.helperFactory);
        // The notifier provider stays unwrapped because it is only used to build the observer
        // factory. The observer itself is cached, and only the ad loader receives it.
        final AppLifecycleNotifierProvider lifecycleNotifierProvider = new AppLifecycleNotifierProvider(sessionComponent);
        final Provider lifecycleObserverProvider = DoubleCheck.provider(new LegacyLifecycleObserverFactory(lifecycleNotifierProvider));
        // This line must come after helperProvider and lifecycleObserverProvider are assigned,
        // because LegacyAdLoader stores both providers and calls them later.
        this.nativeAdapterProvider = DoubleCheck.provider(new LegacyAdLoader(this.helperProvider, lifecycleObserverProvider, this.contextProvider));
        this.preRollAdapterProvider = DoubleCheck.provider(new LegacyViewHolderFactory(this.contextProvider));
        // The placeholder provider is created but not kept
        DoubleCheck.provider(LegacyPlaceholderModule.placeholderFactory);
    }
}
