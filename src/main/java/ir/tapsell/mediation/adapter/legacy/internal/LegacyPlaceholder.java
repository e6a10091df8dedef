/*
 * Empty class with no state or behaviour; LegacyPlaceholderFactory creates it.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

public final class LegacyPlaceholder {
}
