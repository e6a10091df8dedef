/*
 * Creates an AdStatePresenter from the billboard component's state notifier and the ad config, a
 * new one on each get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdStatePresenterFactory implements Factory {
  public final AdStateNotifierProvider adStateNotifierProvider;

  public final Provider adConfigProvider;

  public AdStatePresenterFactory(
      AdStateNotifierProvider adStateNotifierProvider, Factory adConfigProvider) {
    this.adStateNotifierProvider = adStateNotifierProvider;
    this.adConfigProvider = adConfigProvider;
  }

  // The component wraps this factory in DoubleCheck, so one presenter per component is built and
  // then shared by every presenter factory and the ad session.
  @Override
  public Object get() {
    return new AdStatePresenter(
        Preconditions.checkNotNullFromComponent(
            adStateNotifierProvider.billboardComponent.adStateNotifier()),
        (AdConfig) adConfigProvider.get());
  }

}
