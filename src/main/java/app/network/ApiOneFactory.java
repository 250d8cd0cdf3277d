package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import q.c0;

public final class ApiOneFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiOne> {
  public static final ApiOneFactory instance = new ApiOneFactory();

  public ApiOneFactory() {
    super(2);
  }

  @Override public ApiOne e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // Must match the "retrofitOne" qualifier in AppModule; no c0 is registered without a name.
    c0 retrofit = (c0) scope.b(p_2.a(c0.class),  new p.a.b.l.b("retrofitOne"), null);
    g_2.e(retrofit, "retrofit");
    Object api = retrofit.b(ApiOne.class);
    g_2.d(api, "retrofit.create(ApiOne::class.java)");
    return (ApiOne) api;
  }
}
