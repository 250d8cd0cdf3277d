package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;

public final class LoggingInterceptorFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, n.i0.a> {
  public static final LoggingInterceptorFactory instance = new LoggingInterceptorFactory();

  public LoggingInterceptorFactory() {
    super(2);
  }

  @Override public n.i0.a e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    n.i0.a logging = new n.i0.a();
    // The level is set on each new instance before returning, so every caller gets BASIC.
    logging.c = n.i0.a.a_2.BASIC;
    return logging;
  }
}
