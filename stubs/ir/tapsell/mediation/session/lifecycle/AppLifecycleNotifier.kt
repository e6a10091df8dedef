// Stand-in for the ad-mediation SDK (not the real one):  the app's activity pauses and resumes, fed by the application's activity callbacks.
package ir.tapsell.mediation.session.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.tapsell.mediation.core.utils.common.rx.Stream

class AppLifecycleNotifier(application: Application?) : Application.ActivityLifecycleCallbacks {
    val onActivityPaused = Stream<Activity>()
    val onActivityResumed = Stream<Activity>()

    init {
        application?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) = onActivityPaused.emit(activity)
    override fun onActivityResumed(activity: Activity) = onActivityResumed.emit(activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
