package ml.seebapppp.sibbet

import android.os.Looper
import androidx.core.content.FileProvider
import configserver.ConfigServer
import java.io.File
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.presentation.MainActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the stub config server on the port koin.properties names, serving stubs/config.json. */
fun startConfigServer(filesDir: File = File("stubs")): ConfigServer =
    ConfigServer(File("stubs/config.json"), filesDir).start(ConfigServer.PORT)

/** Leaves MainActivity with no config, as a new process has. */
fun forgetConfig() {
    // infoModel is static and outlives each test, so it is reset to the private empty value, read
    // by reflection.
    MainActivity.infoModel = MainActivity::class.java.getDeclaredField("noInfo")
        .apply { isAccessible = true }.get(null) as InfoModelResponse
}

/** FileProvider keeps an authority's roots for the whole process; each test has its own folders. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Runs the main looper until [done] holds, while background work (HTTP, IO dispatcher) goes on. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling first applies any results that background work has posted before the check runs.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The condition is checked before the deadline, so a success at the last moment still
        // passes.
        if (System.currentTimeMillis() > end) fail("condition not reached in $timeoutMs ms")
        // Idling alone does not wait for other threads. The sleep gives HTTP and IO work time to
        // progress.
        Thread.sleep(20)
    }
}
