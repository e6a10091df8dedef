/*
 * Assembles the rewarded adapter from the same three inputs the interstitial and native factories
 * use: a new AdLoaderRef, the component's show courier and the AdStatePresenter.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a new TapsellRewardedAdapter on each get(). The component wraps it in DoubleCheck so it is
 * reused.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class VideoPresenterFactory implements Factory {
  public final AdLoaderRefFactory loaderHolderProvider;

  public final ShowCourierProvider showCourierProvider;

  public final Provider presenterProvider;

  public VideoPresenterFactory(
      AdLoaderRefFactory loaderHolderProvider,
      ShowCourierProvider showCourierProvider,
      Provider presenterProvider) {
    this.loaderHolderProvider = loaderHolderProvider;
    this.showCourierProvider = showCourierProvider;
    this.presenterProvider = presenterProvider;
  }

  // Argument order must match TapsellRewardedAdapter's constructor. The AdStatePresenter cast
  // relies on presenterProvider being the component's DoubleCheck around AdStatePresenterFactory,
  // so a provider of another type would fail here with ClassCastException.
  @Override
  public Object get() {
    return new TapsellRewardedAdapter(
        (AdLoaderRef) loaderHolderProvider.get(),
        Preconditions.checkNotNullFromComponent(
            showCourierProvider.billboardComponent.showCourier()),
        (AdStatePresenter) presenterProvider.get());
  }

}
