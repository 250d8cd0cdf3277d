package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import q.c0;

public final class ApiFiveFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiFive> {
  public static final ApiFiveFactory instance = new ApiFiveFactory();

  public ApiFiveFactory() {
    super(2);
  }

  @Override public ApiFive e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // Looks up the c0 registered as "retrofitFive"; renaming either side breaks resolution.
    c0 retrofit = (c0) scope.b(p_2.a(c0.class),  new p.a.b.l.b("retrofitFive"), null);
    g_2.e(retrofit, "retrofit");
    Object api = retrofit.b(ApiFive.class);
    g_2.d(api, "retrofit.create(ApiFive::class.java)");
    return (ApiFive) api;
  }
}
