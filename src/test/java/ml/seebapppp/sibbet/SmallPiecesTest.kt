/*
 * Unit tests for small parts of the app and for helper functions imported from other packages.
 * SmallPiecesTest runs under Robolectric because it needs Parcel and the Koin graph. It checks
 * Parcelable round trips of the config models and enums, and the OkHttpClient that Koin provides.
 * SmallPiecesPlainTest needs neither and runs on the plain JVM. The file-level Suppress lets the
 * code name declarations that Kotlin would otherwise reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ml.seebapppp.sibbet

import android.os.Parcel
import app.network.TlsSocketFactory
import java.net.*
import javax.net.ssl.*
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.*
import l.m.c
import l.o.c.a
import l.o.c.b
import ml.seebapppp.sibbet.models.*
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import reflection.names.*
import unnamed.ExceptionFactory

@RunWith(RobolectricTestRunner::class)
class SmallPiecesTest {
    /**
     * stopKoin clears the global Koin context after each test, because startKoin fails while a
     * context is still running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun parcelsRoundTripNestedMenusAndEnumsByName() {
        // Every field is derived from id, so m("111") carries "111", "i111", 3, "t111" and "u111"
        // plus its given children, and every node of the three-level tree differs.
        fun m(id: String, vararg k: MenuModelResponse) = MenuModelResponse(id, "i$id", id.length, "t$id", "u$id", arrayListOf(*k))
        val info = InfoModelResponse("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
            arrayListOf(m("1", m("11", m("111")), m("12")), m("2")))
        val p = Parcel.obtain()
        // writeParcelable records the class name before the data. The two enums below go through
        // writeToParcel alone, and the last assertion expects each of them to be just the enum's
        // name as one string.
        listOf(info, ErrorCodes.ConnectionFailed, ResponseStatus.LOADING).forEach { p.writeParcelable(it, 0) }
        ErrorCodes.SocketTimeOut.writeToParcel(p, 0)
        ResponseStatus.ERROR.writeToParcel(p, 0)
        // Rewinds to the start; without this the reads would begin after the written data.
        p.setDataPosition(0)
        val cl = javaClass.classLoader
        assertEquals(listOf(info, ErrorCodes.ConnectionFailed, ResponseStatus.LOADING),
            List(3) { p.readParcelable<android.os.Parcelable>(cl) })
        assertEquals(listOf("SocketTimeOut", "ERROR"), List(2) { p.readString() })
    }

    @Test
    fun clientFromKoinLogsAtBasicWithoutTlsCompat() {
        val client = GlobalContext.get().koin.get<OkHttpClient>()
        // single() also requires that the client has exactly one application interceptor.
        assertEquals(HttpLoggingInterceptor.Level.BASIC, (client.interceptors().single() as HttpLoggingInterceptor).level)
        assertFalse(client.sslSocketFactory() is TlsSocketFactory)
    }
}

class SmallPiecesPlainTest {
    @Test
    fun tlsFactoryLimitsSslSocketsAndLeavesOthers() {
        // Port 0 takes any free port. The connected plain socket gives createSocket something to
        // layer TLS over, and only TLSv1.1 and TLSv1.2 may end up enabled.
        ServerSocket(0).use { server ->
            Socket("127.0.0.1", server.localPort).use { plain ->
                val tls = TlsSocketFactory(SSLContext.getDefault().socketFactory)
                    .createSocket(plain, "localhost", server.localPort, false) as SSLSocket
                assertArrayEquals(arrayOf("TLSv1.1", "TLSv1.2"), tls.enabledProtocols)
            }
        }
        // When the delegate returns a plain, non-SSL socket, both overloads must pass that same
        // socket back unchanged rather than fail on it.
        val s = Socket()
        val f = TlsSocketFactory(object : SSLSocketFactory() {
            override fun getDefaultCipherSuites() = arrayOf<String>()
            override fun getSupportedCipherSuites() = arrayOf<String>()
            override fun createSocket(x: Socket?, h: String?, p: Int, a: Boolean) = s
            override fun createSocket(h: String?, p: Int) = s
            override fun createSocket(h: String?, p: Int, l: InetAddress?, q: Int) = s
            override fun createSocket(h: InetAddress?, p: Int) = s
            override fun createSocket(h: InetAddress?, p: Int, l: InetAddress?, q: Int) = s
        })
        assertSame(s, f.createSocket(Socket(), "h", 1, true))
        assertSame(s, f.createSocket("h", 1))
    }

    @Test
    fun combinedContextGetFoldMinusKeyAndEquality() {
        val n = CoroutineName("n")
        val j = Job()
        val d = Dispatchers.Unconfined
        // The assertions expect lookup by key and fold over n, j, d in nesting order. minusKey
        // must return the same object when the key is absent and the remaining element itself when
        // one of two is removed. Equality must ignore order but not match the library's own plus
        // of the same elements.
        val ctx = c(c(n, j), d)
        assertSame(j, ctx[Job])
        assertSame(d, ctx[ContinuationInterceptor])
        assertEquals(listOf(n, j, d), ctx.fold(listOf<CoroutineContext.Element>()) { l, e -> l + e })
        assertEquals(c(n, j), ctx.minusKey(ContinuationInterceptor))
        assertEquals(c(j, d), ctx.minusKey(CoroutineName))
        assertSame(ctx, ctx.minusKey(CoroutineExceptionHandler))
        assertSame(j, c(n, j).minusKey(CoroutineName))
        assertEquals(ctx, c(c(j, n), d))
        assertNotEquals(ctx, c(n, d))
        assertNotEquals(ctx, n + j + d)
    }

    @Test
    fun collectionToArrayGrowsPastUnderReportedSize() {
        // size claims 1 while the iterator yields 6, so a conversion that trusted size would stop
        // early.
        val grows = object : AbstractCollection<Int>() {
            override val size = 1
            override fun iterator() = (1..6).iterator()
        }
        val all = (1..6).toList()
        assertEquals(all, a(grows).toList())
        // A 2-slot array cannot hold 6 elements, so a new array is expected back.
        assertEquals(all, b(grows, arrayOfNulls(2)).toList())
        // The 9-slot array is filled in place with 1 to 6. Slot 6 is nulled to mark the end, as
        // Collection.toArray does, and slots 7 and 8 keep "x".
        val os = Array<Any?>(9) { "x" }
        assertSame(os, b(grows, os))
        assertEquals(all + listOf(null, "x", "x"), os.toList())
    }

    @Test
    fun continuationRunsBlockThenPassesResultThenRefuses() {
        val got = mutableListOf<Result<Any?>>()
        val done = Continuation<Any?>(EmptyCoroutineContext) { got += it }
        var seen: Any? = null
        // The block records its arguments and returns COROUTINE_SUSPENDED. So the first resume
        // runs it with "x" and m and sends nothing to done. The second passes "r" on, and the
        // third is refused with IllegalStateException.
        val m = l.m.i.b<Any?>(done, done, { v, k -> seen = v to k; COROUTINE_SUSPENDED }, "x")
        m.resume(null)
        assertEquals("x" to m, seen)
        assertTrue(got.isEmpty())
        m.resume("r")
        m.resume("z")
        assertEquals("r", got[0].getOrNull())
        assertTrue(got[1].exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun exceptionFactoryBuildsEachKindOrNull() {
        val e = Exception("m")
        val s = String::class.java
        val t = Throwable::class.java
        val ise = IllegalStateException::class.java
        // Kind k is paired with the constructors (String, Throwable), (Throwable), (String) and
        // none, in that order. Every result must keep e as its cause, and the (Throwable) form
        // takes e.toString(), "java.lang.Exception: m", as its message.
        val made = listOf(arrayOf(s, t), arrayOf(t), arrayOf(s), arrayOf()).mapIndexed { k, p ->
            ExceptionFactory(k, ise.getConstructor(*p))(e)!!.let { it.message to (it.cause === e) }
        }
        assertEquals(listOf("m" to true, "$e" to true, "m" to true, null to true), made)
        // A kind that does not fit the constructor's parameters gives null, and kind 4 is expected
        // to throw.
        assertNull(ExceptionFactory(0, ise.getConstructor(s))(e))
        assertNull(ExceptionFactory(3, ise.getConstructor(s))(e))
        assertThrows(NullPointerException::class.java) { ExceptionFactory(4, ise.getConstructor())(e) }
    }

    @Test
    fun fullNameIsCachedPerClass() {
        assertEquals("l.m.c", c::class.getFullName())
        // After the first call the name must sit in fullNamesCache, keyed by the KClass.
        assertEquals("l.m.c", fullNamesCache[c::class])
    }
}
