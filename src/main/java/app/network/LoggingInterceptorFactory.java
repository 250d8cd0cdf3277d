/*
 * Koin definition function that returns a new HttpLoggingInterceptor set to BASIC level each time
 * AppModule's unnamed Factory entry for that type is resolved.
 */
package app.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory extends Lambda<HttpLoggingInterceptor> implements Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {
  public static final LoggingInterceptorFactory instance = new LoggingInterceptorFactory();

  public LoggingInterceptorFactory() {
    super(2);
  }

  @Override public HttpLoggingInterceptor invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BASIC logs the request and response lines only, leaving headers and bodies out of the log.
    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return logging;
  }
}
