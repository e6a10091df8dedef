/*
 * Wires the billboard adapter's object graph from a session component, a billboard component and
 * one AdConfig. Lookups into the two components are wrapped in plain providers. The presenters and
 * the ad session are wrapped in DoubleCheck, so each is built on its first get() and then reused.
 * The constructor only wires providers; nothing is built until a provider is asked.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.billboard.di.BillboardComponent;
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.di.SessionComponent;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BillboardInternalComponentImpl implements BillboardInternalComponent {
  public final Provider interstitialPresenterProvider;

  public final Provider adSessionProvider;

  public final Provider adStatePresenterProvider;

  public final AdLoaderRefFactory loaderHolderProvider;

  public final AdStateNotifierProvider adStateNotifierProvider;

  public final Factory adConfigFactory;

  public final Provider videoPresenterProvider;

  public final ShowCourierProvider showCourierProvider;

  public final Provider nativePresenterProvider;

  public BillboardInternalComponentImpl(
      SessionComponent sessionComponent,
      BillboardComponent billboardComponent,
      AdConfig adConfig) {
    // Left unscoped, so each consumer gets its own AdLoaderRef around the component's ad loader.
    this.loaderHolderProvider = new AdLoaderRefFactory(new AdLoaderProvider(
        billboardComponent));
    this.showCourierProvider = new ShowCourierProvider(billboardComponent);
    this.adStateNotifierProvider = new AdStateNotifierProvider(billboardComponent);
    // InstanceFactory returns this same adConfig on each get().
    this.adConfigFactory = InstanceFactory.create(adConfig);
    // Assigned before the three presenter factories and the session factory, which capture it. The
    // compiler rejects reading a blank final field before it is assigned, so moving this line down
    // breaks the build.
    this.adStatePresenterProvider = DoubleCheck.provider(new AdStatePresenterFactory(
        adStateNotifierProvider, adConfigFactory));
    this.interstitialPresenterProvider = DoubleCheck.provider(new InterstitialPresenterFactory(
        loaderHolderProvider, showCourierProvider, adStatePresenterProvider));
    this.videoPresenterProvider = DoubleCheck.provider(new VideoPresenterFactory(
        loaderHolderProvider, showCourierProvider, adStatePresenterProvider));
    this.nativePresenterProvider = DoubleCheck.provider(new NativePresenterFactory(
        loaderHolderProvider, showCourierProvider, adStatePresenterProvider));
    this.adSessionProvider = DoubleCheck.provider(new AdSessionFactory(
        new AdControllerFactory(
            new AvailableAdsHolderProvider(billboardComponent),
            adConfigFactory,
            adStateNotifierProvider,
            new AppLifecycleNotifierProvider(sessionComponent)),
        adStatePresenterProvider, loaderHolderProvider));
  }
}
