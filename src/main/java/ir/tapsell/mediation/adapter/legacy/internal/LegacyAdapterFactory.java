/*
 * Creates a LegacyAdapter bound to the core component's Context, rejecting a null context.
 * LegacyComponent caches the result through DoubleCheck and stores that provider as
 * interstitialAdapterProvider.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import android.content.Context;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;

public final class LegacyAdapterFactory implements Factory {
    public final LegacyContextProvider contextProvider;

    public LegacyAdapterFactory(final LegacyContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        final Context context = Preconditions.checkNotNullFromComponent(this.contextProvider.coreComponent.context());
        return new LegacyAdapter(context);
    }
}
