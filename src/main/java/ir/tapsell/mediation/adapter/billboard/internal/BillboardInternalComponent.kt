/*
 * The adapter's component type, as used by BillboardInitializer's componentType and
 * buildComponent.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

internal interface BillboardInternalComponent : AdapterComponent
