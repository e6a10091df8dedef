/*
 * Holds one log tag, built by Tag from the name "Legacy".
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class LegacyLogTag {
    public static final String tag = Tag.constructor_impl("Legacy");
}
