/*
 * Factory with no dependencies that returns a new LegacyHelper on every get() call.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class LegacyHelperFactory implements Factory {
    @Override
    public final Object get() {
        return new LegacyHelper();
    }
}
