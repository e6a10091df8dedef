/*
 * Unlike the other providers here, this one is backed by the session component rather than the
 * billboard one. Each get() returns sessionComponent.appLifecycleNotifier() after
 * checkNotNullFromComponent, and AdControllerFactory reads the sessionComponent field directly.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.di.SessionComponent;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AppLifecycleNotifierProvider implements Provider {
  public final SessionComponent sessionComponent;

  public AppLifecycleNotifierProvider(SessionComponent sessionComponent) {
    this.sessionComponent = sessionComponent;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNullFromComponent(
        sessionComponent.appLifecycleNotifier());
  }

}
