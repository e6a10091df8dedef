/*
 * Shares one LegacyPlaceholderFactory, which LegacyComponent wraps but does not keep.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

public abstract class LegacyPlaceholderModule {
    public static final LegacyPlaceholderFactory placeholderFactory = new LegacyPlaceholderFactory();
}
