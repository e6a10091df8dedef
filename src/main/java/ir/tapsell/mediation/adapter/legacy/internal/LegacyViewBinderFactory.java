/*
 * Builds a view binder around the Android Context taken from the core component behind the shared
 * LegacyContextProvider.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

/**
 * Each call builds a new LegacyViewBinder. LegacyComponent keeps the DoubleCheck-wrapped provider
 * as rewardedAdapterProvider.
 */
public final class LegacyViewBinderFactory implements Factory {
    public final LegacyContextProvider contextProvider;

    public LegacyViewBinderFactory(LegacyContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A null context is rejected before the binder is created, so a failure appears here
        // rather than later inside LegacyViewBinder.
        final Context context = Preconditions.checkNotNullFromComponent(contextProvider.coreComponent.context());
        return new LegacyViewBinder(context);
    }
}
