package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApiServicesFactory extends Lambda<ApiUseCase> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiUseCase> {
  public static final ApiServicesFactory instance = new ApiServicesFactory();

  public ApiServicesFactory() {
    super(2);
  }

  @Override public ApiUseCase invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Every lookup here is unqualified, matching the unnamed registrations in AppModule; giving
    // any of these types a name there would leave it unresolved.
    return new ApiUseCase((ApiOne) scope.get(Reflection.getOrCreateKotlinClass(ApiOne.class), null, null),
      (ApiTwo) scope.get(Reflection.getOrCreateKotlinClass(ApiTwo.class), null, null),
      (ApiThree) scope.get(Reflection.getOrCreateKotlinClass(ApiThree.class), null, null),
      (ApiFour) scope.get(Reflection.getOrCreateKotlinClass(ApiFour.class), null, null),
      (ApiFive) scope.get(Reflection.getOrCreateKotlinClass(ApiFive.class), null, null),
      (ResultMapper) scope.get(Reflection.getOrCreateKotlinClass(ResultMapper.class), null, null));
  }
}
