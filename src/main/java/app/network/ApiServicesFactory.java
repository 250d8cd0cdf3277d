package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

public final class ApiServicesFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiUseCase> {
  public static final ApiServicesFactory instance = new ApiServicesFactory();

  public ApiServicesFactory() {
    super(2);
  }

  @Override public ApiUseCase e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // Every lookup here is unqualified, matching the unnamed registrations in AppModule; giving
    // any of these types a name there would leave it unresolved.
    return new ApiUseCase((ApiOne) scope.b(p_2.a(ApiOne.class), null, null),
      (ApiTwo) scope.b(p_2.a(ApiTwo.class), null, null),
      (ApiThree) scope.b(p_2.a(ApiThree.class), null, null),
      (ApiFour) scope.b(p_2.a(ApiFour.class), null, null),
      (ApiFive) scope.b(p_2.a(ApiFive.class), null, null),
      (ResultMapper) scope.b(p_2.a(ResultMapper.class), null, null));
  }
}
