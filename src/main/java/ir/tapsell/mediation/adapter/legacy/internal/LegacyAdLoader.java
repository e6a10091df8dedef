/*
 * Builds a LegacyAdManager from three dependencies: a LegacyHelper and a LegacyLifecycleObserver
 * taken from injected providers, and the Android Context read from the core component. Every get()
 * call constructs a new manager. LegacyComponent wraps this factory in DoubleCheck, so it hands
 * out one shared instance.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class LegacyAdLoader implements Factory {
    public final Provider legacyHelperProvider;
    public final Provider lifecycleObserverProvider;
    public final LegacyContextProvider contextProvider;

    public LegacyAdLoader(final Provider legacyHelperProvider, final Provider lifecycleObserverProvider, final LegacyContextProvider contextProvider) {
        this.legacyHelperProvider = legacyHelperProvider;
        this.lifecycleObserverProvider = lifecycleObserverProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        final LegacyHelper legacyHelper = (LegacyHelper) this.legacyHelperProvider.get();
        // LegacyComponent passes the lifecycle observer provider second, and this cast depends on
        // that argument order.
        final LegacyLifecycleObserver lifecycleObserver = (LegacyLifecycleObserver) this.lifecycleObserverProvider.get();
        // Reads the context directly from the core component instead of calling
        // contextProvider.get(). The effect is the same, including the rejection of a null
        // context.
        final Context context = Preconditions.checkNotNullFromComponent(this.contextProvider.coreComponent.context());
        return new LegacyAdManager(legacyHelper, lifecycleObserver, context);
    }
}
