/*
 * Koin definition function that creates an ApiTwo proxy from the Retrofit named "retrofitTwo".
 * AppModule registers it for the unnamed ApiTwo Factory entry.
 */
package app.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class ApiTwoFactory extends Lambda<ApiTwo> implements Function2<Scope, DefinitionParameters, ApiTwo> {
  public static final ApiTwoFactory instance = new ApiTwoFactory();

  public ApiTwoFactory() {
    super(2);
  }

  @Override public ApiTwo invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The string must equal the qualifier AppModule gives this Retrofit; all five Retrofits share
    // one type, so only this name selects the right one.
    Retrofit retrofit = scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("retrofitTwo"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiTwo.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiTwo::class.java)");
    return (ApiTwo) api;
  }
}
