/*
 * Builds a view holder around the Android Context reached through the shared
 * LegacyContextProvider's core component.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

/**
 * Each call builds a new LegacyViewHolder. LegacyComponent keeps the DoubleCheck-wrapped provider
 * as preRollAdapterProvider.
 */
public final class LegacyViewHolderFactory implements Factory {
    public final LegacyContextProvider contextProvider;

    public LegacyViewHolderFactory(LegacyContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The context is checked for null before LegacyViewHolder is constructed, so a missing
        // context fails at this point instead.
        final Context context = Preconditions.checkNotNullFromComponent(contextProvider.coreComponent.context());
        return new LegacyViewHolder(context);
    }
}
