package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory extends Lambda<HttpLoggingInterceptor> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, HttpLoggingInterceptor> {
  public static final LoggingInterceptorFactory instance = new LoggingInterceptorFactory();

  public LoggingInterceptorFactory() {
    super(2);
  }

  @Override public HttpLoggingInterceptor invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // The level is set on each new instance before returning, so every caller gets BASIC.
    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return logging;
  }
}
