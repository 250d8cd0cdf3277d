package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import q.c0;

public final class ApiTwoFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiTwo> {
  public static final ApiTwoFactory instance = new ApiTwoFactory();

  public ApiTwoFactory() {
    super(2);
  }

  @Override public ApiTwo e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // The name must stay equal to the one in AppModule, or this lookup cannot resolve.
    c0 retrofit = (c0) scope.b(p_2.a(c0.class),  new p.a.b.l.b("retrofitTwo"), null);
    g_2.e(retrofit, "retrofit");
    Object api = retrofit.b(ApiTwo.class);
    g_2.d(api, "retrofit.create(ApiTwo::class.java)");
    return (ApiTwo) api;
  }
}
