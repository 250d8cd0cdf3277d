/*
 * Koin definition function that builds an ApiOne proxy from the Retrofit named "retrofitOne".
 * AppModule registers the static instance as the unnamed ApiOne Factory, so it runs on every
 * ApiOne lookup.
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

public final class ApiOneFactory extends Lambda<ApiOne> implements Function2<Scope, DefinitionParameters, ApiOne> {
  public static final ApiOneFactory instance = new ApiOneFactory();

  public ApiOneFactory() {
    // The 2 is the lambda arity: scope plus definition parameters.
    super(2);
  }

  @Override public ApiOne invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Must match the "retrofitOne" qualifier in AppModule; no Retrofit is registered without a name.
    Retrofit retrofit = scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("retrofitOne"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    // The proxy is typed as Object by Retrofit's generic create, so it is null-checked and then
    // cast back to ApiOne.
    Object api = retrofit.create(ApiOne.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiOne::class.java)");
    return (ApiOne) api;
  }
}
