package ml.seebapppp.sibbet

import android.os.Looper
import configserver.ConfigServer
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the stub config server on the port koin.properties names, serving stubs/config.json. */
fun startConfigServer(filesDir: File = File("stubs")): ConfigServer =
    ConfigServer(File("stubs/config.json"), filesDir).start(ConfigServer.PORT)

/** Runs the main looper until [done] holds, while background work (HTTP, IO dispatcher) goes on. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("condition not reached in $timeoutMs ms")
        Thread.sleep(20)
    }
}
