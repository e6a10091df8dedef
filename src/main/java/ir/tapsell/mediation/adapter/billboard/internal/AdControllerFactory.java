/*
 * Builds an AdController from the ad config, three lookups into the billboard and session
 * components, and a fresh onboard ads holder. The component lookups go straight to each provider's
 * component field, so those providers' own get() is never called here. Only adConfigProvider is
 * called through get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Each get() makes a new AdController with its own TapsellOnboardAdsHolder. Only the DoubleCheck around
 * AdSessionFactory limits this to one per component.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdControllerFactory implements Factory {
  public final AvailableAdsHolderProvider availableAdsHolderProvider;

  // Typed as a plain Provider, but the component passes an InstanceFactory here, so each get()
  // yields the same AdConfig and the cast in get() holds.
  public final Provider adConfigProvider;

  public final AdStateNotifierProvider adStateNotifierProvider;

  public final AppLifecycleNotifierProvider appLifecycleNotifierProvider;

  public AdControllerFactory(
      AvailableAdsHolderProvider availableAdsHolderProvider,
      Factory adConfigProvider,
      AdStateNotifierProvider adStateNotifierProvider,
      AppLifecycleNotifierProvider appLifecycleNotifierProvider) {
    this.availableAdsHolderProvider = availableAdsHolderProvider;
    this.adConfigProvider = adConfigProvider;
    this.adStateNotifierProvider = adStateNotifierProvider;
    this.appLifecycleNotifierProvider = appLifecycleNotifierProvider;
  }

  @Override
  public Object get() {
    // Argument order must match AdController's constructor. Each component lookup goes through
    // checkNotNullFromComponent, which in Dagger throws rather than passing null on.
    return new AdController(
        Preconditions.checkNotNullFromComponent(
            availableAdsHolderProvider.billboardComponent.availableAdsHolder()),
        (AdConfig) adConfigProvider.get(),
        Preconditions.checkNotNullFromComponent(
            adStateNotifierProvider.billboardComponent.adStateNotifier()),
        new TapsellOnboardAdsHolder(),
        Preconditions.checkNotNullFromComponent(
            appLifecycleNotifierProvider.sessionComponent.appLifecycleNotifier()));
  }

}
