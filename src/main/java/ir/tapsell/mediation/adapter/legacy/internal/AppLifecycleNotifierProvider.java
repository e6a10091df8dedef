/*
 * Supplies the session's app lifecycle notifier as a Provider. Each get() call reads it again from
 * SessionComponent, and a null result is rejected through Preconditions rather than passed on.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.session.di.SessionComponent;

public final class AppLifecycleNotifierProvider implements Provider {
    public final SessionComponent sessionComponent;

    public AppLifecycleNotifierProvider(SessionComponent sessionComponent) {
        this.sessionComponent = sessionComponent;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromComponent(this.sessionComponent.appLifecycleNotifier());
    }
}
