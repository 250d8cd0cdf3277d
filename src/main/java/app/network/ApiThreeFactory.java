/*
 * Koin definition function that resolves the Retrofit qualified "retrofitThree" and returns an
 * ApiThree proxy created from it. AppModule registers the one static instance as the unnamed
 * ApiThree Factory entry.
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

public final class ApiThreeFactory extends Lambda<ApiThree> implements Function2<Scope, DefinitionParameters, ApiThree> {
  public static final ApiThreeFactory instance = new ApiThreeFactory();

  public ApiThreeFactory() {
    // Arity 2 matches invoke's two parameters, scope and definition parameters.
    super(2);
  }

  @Override public ApiThree invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // AppModule registers every Retrofit only under a name, so this must stay "retrofitThree" to
    // resolve.
    Retrofit retrofit = scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("retrofitThree"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    // A new proxy per lookup; only the named Retrofit it is built from is shared between lookups.
    Object api = retrofit.create(ApiThree.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiThree::class.java)");
    return (ApiThree) api;
  }
}
