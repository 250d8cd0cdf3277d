/*
 * Koin definition function that turns the Retrofit registered as "retrofitFour" into an ApiFour
 * proxy. AppModule stores its one static instance as the body of the unnamed ApiFour Factory
 * entry.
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

public final class ApiFourFactory extends Lambda<ApiFour> implements Function2<Scope, DefinitionParameters, ApiFour> {
  public static final ApiFourFactory instance = new ApiFourFactory();

  public ApiFourFactory() {
    super(2);
  }

  @Override public ApiFour invoke(Scope scope, DefinitionParameters it) {
    // "$receiver" is only the name reported if the scope passed in is null.
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The name must equal the qualifier registered in AppModule, or this lookup finds no Retrofit.
    Retrofit retrofit = scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), new StringQualifier("retrofitFour"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    // Each call creates a new proxy, but the Retrofit behind it is the shared Single for this
    // name.
    Object api = retrofit.create(ApiFour.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiFour::class.java)");
    return (ApiFour) api;
  }
}
