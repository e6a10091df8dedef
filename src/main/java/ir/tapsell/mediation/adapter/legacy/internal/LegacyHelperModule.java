package ir.tapsell.mediation.adapter.legacy.internal;

/**
 * Holds the one shared LegacyHelperFactory that LegacyComponent wraps in DoubleCheck.
 */
public abstract class LegacyHelperModule {
    public static final LegacyHelperFactory helperFactory = new LegacyHelperFactory();
}
