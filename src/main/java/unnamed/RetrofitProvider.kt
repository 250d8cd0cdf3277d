package unnamed

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Koin definitions of the five config Retrofits. Each takes its base URL from the Koin property
 * named like its qualifier, the OkHttpClient from the scope, and hands the body over as a String.
 */
enum class RetrofitProvider(private val baseUrlProperty: String) : (Scope, DefinitionParameters) -> Retrofit {
    /**
     * These names must match the Koin qualifiers and the keys in koin.properties. ConfigFetchTest
     * checks all five.
     */
    RETROFIT_ONE("retrofitOne"),
    RETROFIT_TWO("retrofitTwo"),
    RETROFIT_THREE("retrofitThree"),
    RETROFIT_FOUR("retrofitFour"),
    RETROFIT_FIVE("retrofitFive");

    /**
     * Retrofit throws IllegalArgumentException when a base URL does not end in "/". A missing
     * property fails when the definition is resolved.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .baseUrl(scope.getProperty<String>(baseUrlProperty))
            .client(scope.get<OkHttpClient>())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
}
