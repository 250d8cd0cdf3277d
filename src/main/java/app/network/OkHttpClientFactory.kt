/*
 * Builds the app's OkHttp client as a Koin definition. Invoking the object takes the
 * HttpLoggingInterceptor from the given scope. It then sets retries, redirects, 10-second timeouts
 * and logging on a builder. On API levels 19 to 21 it also installs a TLS 1.2 socket factory with
 * the platform's default trust manager and replaces the connection specs. If any part of that TLS
 * setup throws, the error is logged and the client is built without it.
 */
package app.network

import android.os.Build
import android.util.Log
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OkHttpClientFactory : (Scope, DefinitionParameters) -> OkHttpClient {
    override fun invoke(scope: Scope, params: DefinitionParameters): OkHttpClient {
        // The interceptor is resolved from the same Koin scope, so an HttpLoggingInterceptor
        // definition must exist there or this call fails.
        val loggingInterceptor = scope.get<HttpLoggingInterceptor>()

        return OkHttpClient().newBuilder().apply {
            // Typical configuration stuff
            retryOnConnectionFailure(true)
            followRedirects(true)
            followSslRedirects(true)

            // Timeouts
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)

            // Add interceptors
            addInterceptor(loggingInterceptor)
        }.also { client ->
            // On Android 19 to 21, add TLS 1.2 support
            if (Build.VERSION.SDK_INT in 19..21) {
                try {
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    // Exactly one X509 trust manager is expected. Anything else raises
                    // IllegalStateException, which the catch below logs, and the client keeps its
                    // default SSL setup.
                    check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
                    val trustManager = trustManagers[0] as X509TrustManager

                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

                    // Create a socket factory from a TLS 1.2 context with the default trust
                    val sslContext2 = SSLContext.getInstance("TLSv1.2")
                    // Null trust managers make this context use the platform's default trust, the
                    // same default that the trust manager passed to OkHttp below was built from.
                    sslContext2.init(null, null, null)
                    val sslSocketFactory = sslContext2.socketFactory

                    client.sslSocketFactory(
                        TlsSocketFactory(sslSocketFactory),
                        trustManager
                    ).connectionSpecs(
                        listOf(
                            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                .tlsVersions(TlsVersion.TLS_1_2).build(),
                            ConnectionSpec.COMPATIBLE_TLS,
                            ConnectionSpec.CLEARTEXT
                        )
                    )
                } catch (exc: Throwable) {
                    // Catching Throwable means a failure anywhere in the TLS block never stops the
                    // client from being built.
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc)
                }
            }
        }.build()
    }
}
