package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

/**
 * The app's activity pauses and resumes, as handed to the native adapter.
 */
internal class LegacyLifecycleObserver(val notifier: AppLifecycleNotifier)
