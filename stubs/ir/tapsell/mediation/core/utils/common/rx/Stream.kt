// Stand-in for the ad-mediation SDK (not the real one):  the SDK's small event stream.
package ir.tapsell.mediation.core.utils.common.rx

import java.util.concurrent.CopyOnWriteArrayList

class Stream<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    /** Returns what ends this subscription. */
    fun subscribe(action: (T) -> Unit): () -> Unit {
        subscribers.add(action)
        return { subscribers.remove(action) }
    }

    fun emit(value: T) = subscribers.forEach { it(value) }
}

fun <T> Stream<T>.justDo(action: (T) -> Unit) = subscribe(action)
