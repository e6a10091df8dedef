// Stand-in for the billboard ad SDK (not the real one): starts shows and passes each ad's state events, dismiss and
// reward to whoever registered for them; events arrive later on the main thread.
package ir.tapsell.mediation.billboard.ad.state

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AdStateNotifier {
    interface StateListener {
        fun onImpression(adId: String)
        fun onClick(adId: String)
        fun onFailure(adId: String, message: String)
    }

    fun interface DismissCallback {
        fun onDismiss(completed: Boolean)
    }

    fun interface RewardCallback {
        fun onReward()
    }

    private val main by lazy { Handler(Looper.getMainLooper()) }
    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val showInits = ConcurrentHashMap<String, () -> Unit>()
    private val dismissCallbacks = ConcurrentHashMap<String, DismissCallback>()
    private val rewardCallbacks = ConcurrentHashMap<String, RewardCallback>()

    fun addStateListener(listener: StateListener) {
        stateListeners += listener
    }

    fun onShowInit(adId: String, action: () -> Unit) {
        showInits[adId] = action
    }

    fun onDismiss(adId: String, callback: DismissCallback) {
        dismissCallbacks[adId] = callback
    }

    fun onReward(adId: String, callback: RewardCallback) {
        rewardCallbacks[adId] = callback
    }

    fun triggerShowInit(adId: String) {
        showInits.remove(adId)?.invoke()
    }

    /** Forgets everything registered for the ad. */
    fun triggerDestroy(adId: String) {
        showInits.remove(adId)
        dismissCallbacks.remove(adId)
        rewardCallbacks.remove(adId)
    }

    fun impression(adId: String) = post { stateListeners.forEach { it.onImpression(adId) } }

    fun click(adId: String) = post { stateListeners.forEach { it.onClick(adId) } }

    fun failure(adId: String, message: String) = post { stateListeners.forEach { it.onFailure(adId, message) } }

    /** A show rewards at most once. */
    fun reward(adId: String) = post { rewardCallbacks.remove(adId)?.onReward() }

    fun dismiss(adId: String, completed: Boolean) = post {
        rewardCallbacks.remove(adId)
        dismissCallbacks.remove(adId)?.onDismiss(completed)
    }

    private fun post(event: () -> Unit) {
        main.post(event)
    }
}
