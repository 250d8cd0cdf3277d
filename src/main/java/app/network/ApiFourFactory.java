package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import q.c0;

public final class ApiFourFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiFour> {
  public static final ApiFourFactory instance = new ApiFourFactory();

  public ApiFourFactory() {
    super(2);
  }

  @Override public ApiFour e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // The name must equal the qualifier registered in AppModule, or this lookup finds no c0.
    c0 retrofit = (c0) scope.b(p_2.a(c0.class),  new p.a.b.l.b("retrofitFour"), null);
    g_2.e(retrofit, "retrofit");
    Object api = retrofit.b(ApiFour.class);
    g_2.d(api, "retrofit.create(ApiFour::class.java)");
    return (ApiFour) api;
  }
}
