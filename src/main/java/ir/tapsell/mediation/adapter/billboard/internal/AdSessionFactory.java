/*
 * Assembles a TapsellNativeAdapter from an AdController, an AdStatePresenter and an AdLoaderRef,
 * pulling each from its provider on every get().
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * This factory is unscoped. The component wraps it in DoubleCheck, which gives one TapsellNativeAdapter per
 * component.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AdSessionFactory implements Factory {
  public final AdControllerFactory adControllerFactory;

  public final Provider presenterProvider;

  public final AdLoaderRefFactory loaderHolderProvider;

  public AdSessionFactory(
      AdControllerFactory adControllerFactory,
      Provider presenterProvider,
      AdLoaderRefFactory loaderHolderProvider) {
    this.adControllerFactory = adControllerFactory;
    this.presenterProvider = presenterProvider;
    this.loaderHolderProvider = loaderHolderProvider;
  }

  // presenterProvider is the component's DoubleCheck'd AdStatePresenter, so this adapter shares it
  // with the interstitial, video and native presenters. The controller and the loader ref are
  // fresh instances on each call.
  @Override
  public Object get() {
    return new TapsellNativeAdapter(
        (AdController) adControllerFactory.get(),
        (AdStatePresenter) presenterProvider.get(),
        (AdLoaderRef) loaderHolderProvider.get());
  }

}
