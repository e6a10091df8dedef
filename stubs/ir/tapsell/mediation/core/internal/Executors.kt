// Stand-in for the ad-mediation SDK (not the real one):  the SDK's two executors: cpuExecutor off the main thread, uiExecutor on it.
package ir.tapsell.mediation.core.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val cpu = Executors.newSingleThreadExecutor { Thread(it, "tapsell-cpu").apply { isDaemon = true } }
private val ui by lazy { Handler(Looper.getMainLooper()) }

fun cpuExecutor(task: () -> Unit) {
    cpu.execute(task)
}

fun uiExecutor(task: () -> Unit) {
    ui.post(task)
}
