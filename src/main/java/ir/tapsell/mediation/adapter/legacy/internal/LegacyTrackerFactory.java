/*
 * Builds a new adapter on each get() call around the Context stored in the shared
 * LegacyContextProvider's core component.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

/**
 * get() returns a BannerAdapter. LegacyComponent stores the DoubleCheck-wrapped provider as
 * bannerAdapterProvider.
 */
public final class LegacyTrackerFactory implements Factory {
    public final LegacyContextProvider contextProvider;

    public LegacyTrackerFactory(LegacyContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The null check runs before construction, so the adapter is never built around a null
        // context; a null context fails here instead.
        final Context context = Preconditions.checkNotNullFromComponent(contextProvider.coreComponent.context());
        return new BannerAdapter(context);
    }
}
