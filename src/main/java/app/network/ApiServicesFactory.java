/*
 * Koin definition function that assembles ApiUseCase from the five Api proxies and a ResultMapper,
 * each resolved from the calling scope.
 */
package app.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiServicesFactory extends Lambda<ApiUseCase> implements Function2<Scope, DefinitionParameters, ApiUseCase> {
  public static final ApiServicesFactory instance = new ApiServicesFactory();

  public ApiServicesFactory() {
    super(2);
  }

  @Override public ApiUseCase invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Every lookup passes a null qualifier, so it matches the unnamed Factory entries in
    // AppModule. Each call therefore builds fresh Api proxies and a fresh ResultMapper, while the
    // named Single Retrofits behind the proxies stay shared.
    return new ApiUseCase(scope.get(Reflection.getOrCreateKotlinClass(ApiOne.class), null, null),
      scope.get(Reflection.getOrCreateKotlinClass(ApiTwo.class), null, null),
      scope.get(Reflection.getOrCreateKotlinClass(ApiThree.class), null, null),
      scope.get(Reflection.getOrCreateKotlinClass(ApiFour.class), null, null),
      scope.get(Reflection.getOrCreateKotlinClass(ApiFive.class), null, null),
      scope.get(Reflection.getOrCreateKotlinClass(ResultMapper.class), null, null));
  }
}
