/*
 * Factory that takes no dependencies and returns a fresh, empty LegacyPlaceholder on every get()
 * call.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class LegacyPlaceholderFactory implements Factory {
    @Override
    public final Object get() {
        return new LegacyPlaceholder();
    }
}
