/*
 * Koin definition function that resolves the Retrofit named "retrofitFive" from the calling scope
 * and returns a Retrofit-generated ApiFive proxy. The single static instance is what AppModule
 * registers for the ApiFive type.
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

public final class ApiFiveFactory extends Lambda<ApiFive> implements Function2<Scope, DefinitionParameters, ApiFive> {
  public static final ApiFiveFactory instance = new ApiFiveFactory();

  public ApiFiveFactory() {
    // Arity 2 matches the two invoke parameters, the scope and the definition parameters.
    super(2);
  }

  @Override public ApiFive invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Looks up the Retrofit registered as "retrofitFive"; renaming either side breaks resolution.
    Retrofit retrofit = scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("retrofitFive"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    // The returned proxy sends fetchJson through this named Retrofit's configuration, not through
    // any of the other four.
    Object api = retrofit.create(ApiFive.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiFive::class.java)");
    return (ApiFive) api;
  }
}
