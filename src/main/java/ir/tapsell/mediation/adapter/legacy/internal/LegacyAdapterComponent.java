/*
 * Type with no members, tying the legacy adapter's component to the AdapterComponent contract.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent;

public interface LegacyAdapterComponent extends AdapterComponent {
}
