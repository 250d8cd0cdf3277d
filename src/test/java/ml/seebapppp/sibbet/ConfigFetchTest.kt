/*
 * Checks the config path from end to end: Koin wiring at app start, the response decode chain,
 * ApiUseCase's error mapping, and how MainActivity reacts to a fetched config. The stub Api
 * answers fetchJson directly instead of suspending, so runBlocking returns at once. Its lambda
 * either returns a body or throws, which feeds each failure kind into the use case. stopKoin after
 * each test lets the next Robolectric application start Koin again.
 */
package ml.seebapppp.sibbet

import android.app.Application
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.network.*
import app.notification.data.Result
import com.google.gson.Gson
import configserver.ConfigServer
import h.g.a.c.a
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Properties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.ResponseStatus
import ml.seebapppp.sibbet.presentation.MainActivity
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@RunWith(RobolectricTestRunner::class)
class ConfigFetchTest {
    private val generic = "Something went wrong"

    /**
     * One stub class implements all five API interfaces, so each slot of ApiUseCase can get its
     * own behaviour. fetchJson returns the body, or throws, without suspending.
     */
    private class Api(val body: () -> String) : ApiOne, ApiTwo, ApiThree, ApiFour, ApiFive {
        override fun fetchJson(continuation: Continuation<in String>): Any? = body()
    }

    /**
     * Builds the HttpException a failed Retrofit call throws, with the given status and an empty
     * body.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, ResponseBody.create(null, "")))

    @After
    fun stop() = stopKoin()

    @Test
    fun appStartWiresKoinFromPropertiesAndModule() {
        // Koin must already be running when the test body starts, because this test never starts
        // it itself.
        assertTrue(KoinApplication.logger is AndroidLogger && KoinApplication.logger.level == Level.INFO)
        val koin = GlobalContext.get().koin
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, koin.get<Context>())
        assertSame(app, koin.get<Application>())
        val props = Properties().apply { File("src/main/assets/koin.properties").inputStream().use { load(it) } }
        // Exactly five keys, one for each named Retrofit, so an extra or missing key fails here.
        assertEquals(5, props.size)
        for (name in listOf("retrofitOne", "retrofitTwo", "retrofitThree", "retrofitFour", "retrofitFive")) {
            val retrofit = koin.get<Retrofit>(named(name))
            // The property name is the assertion message, so a failure names the Retrofit with the
            // wrong base URL.
            assertEquals(name, props.getProperty(name), retrofit.baseUrl().toString())
            assertTrue((retrofit.callFactory() as OkHttpClient).interceptors().any { it is HttpLoggingInterceptor })
            assertTrue(retrofit.converterFactories().any { it is ScalarsConverterFactory })
        }
        assertNotNull(koin.get<ApiUseCase>())
    }

    @Test
    fun decodeStepsInvertConfigServerAndUseCaseTurnsBadBodiesIntoErrors() {
        val json = File("stubs/config.json").readText()
        // encode and the four steps must be inverses: T, then s, then S, then r gives back the
        // original JSON text exactly.
        val decoded = a.r(a.S(a.s(a.T(ConfigServer.encode(json)))))
        assertEquals(json, decoded)
        val model = Gson().fromJson(decoded, InfoModelResponse::class.java)
        assertEquals("6" to "http://127.0.0.1:8765/site/", model.version to model.url)

        // Each slot fails at a different stage: decoded but rejected, not Base64, not JSON, a
        // timeout, and a 404.
        val useCase = ApiUseCase(
            Api { ConfigServer.encode(json) }, // decodes, but lacks the accepted licence
            Api { "%%% not base64 %%%" },
            Api { ConfigServer.encode("not json{") },
            Api { throw SocketTimeoutException() },
            Api { throw httpError(404) },
            ResultMapper()
        )
        val results = runBlocking {
            listOf(useCase.getInfoOne(), useCase.getInfoTwo(), useCase.getInfoThree(), useCase.getInfoFour(), useCase.getInfoFive())
        }
        assertTrue(results.all { it.status == ResponseStatus.ERROR && it.value == null })
        // Decode and parse failures carry no specific message, so they share the generic text that
        // ResultMapper gives unknown errors, as resultMapperMapsEachErrorKind shows for
        // IllegalStateException.
        assertEquals(listOf(generic, generic, generic, "Timeout", "Not found"), results.map { it.message })
    }

    @Test
    fun resultMapperMapsEachErrorKind() {
        val mapper = ResultMapper()
        val errors = listOf(
            httpError(400), httpError(401), httpError(404), httpError(500),
            SocketTimeoutException(), UnknownHostException(), IllegalStateException()
        ).map { mapper.toError<InfoModelResponse>(it) }
        // A 500 has no text of its own and falls back to the generic message, just like an
        // exception the mapper does not know.
        assertEquals(
            listOf("Bad Request", "Unauthorised", "Not found", generic, "Timeout", "Connection Failed", generic),
            errors.map { it.message }
        )
        assertTrue(errors.all { it.status == ResponseStatus.ERROR && it.value == null })
    }

    @Test
    fun versionAboveSixShowsUpdateElseMenuAndConfigUrl() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the start-up fetch settle first, then drives the observer directly.
        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
        @Suppress("UNCHECKED_CAST")
        val observer = MainActivity::class.java.getDeclaredField("infoObserver")
            .apply { isAccessible = true }.get(activity) as Observer<Result<InfoModelResponse, String>>
        fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

        // Version 7 is above 6, so the update button shows and neither the page nor the reload
        // button does.
        observer.onChanged(Result.Success(InfoModelResponse(version = "7", url = "https://example.com/")))
        assertTrue(visible(R.id.btn_update) && !visible(R.id.view_web_page) && !visible(R.id.btn_reload))

        val url = "https://example.com/home"
        // Version 6 is not above 6, so the page loads the config URL. With no menu in this config,
        // btn_more stays hidden.
        observer.onChanged(Result.Success(InfoModelResponse(version = "6", url = url)))
        assertTrue(visible(R.id.view_web_page) && !visible(R.id.btn_update) && !visible(R.id.btn_more))
        // The config is kept in the static MainActivity.infoModel as well as loaded into the page.
        assertEquals(url, MainActivity.infoModel.url)
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.view_web_page)).lastLoadedUrl)
    }
}
