/*
 * Creates a LegacyLifecycleObserver that is attached to the session's app lifecycle notifier.
 * Every call builds a new observer, and LegacyComponent caches the result.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier;

public final class LegacyLifecycleObserverFactory implements Factory {
    public final AppLifecycleNotifierProvider notifierProvider;

    public LegacyLifecycleObserverFactory(AppLifecycleNotifierProvider notifierProvider) {
        this.notifierProvider = notifierProvider;
    }

    @Override
    public final Object get() {
        // Reads the notifier through the provider's sessionComponent field instead of its get().
        // Both paths apply the same null check.
        final AppLifecycleNotifier notifier = Preconditions.checkNotNullFromComponent(notifierProvider.sessionComponent.appLifecycleNotifier());
        return new LegacyLifecycleObserver(notifier);
    }
}
