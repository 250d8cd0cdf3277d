/*
 * Fetches a JSON string from one of five injected endpoints, passes it through four transform
 * calls in a fixed order, parses the result with Gson into InfoModelResponse and wraps it through
 * the ResultMapper. Each getInfo method repeats the same pipeline for its own api, so a change to
 * the transform order or to the licence check has to be made in all five. Any failure in the
 * fetch, a transform or Gson is caught and returned as an error resource rather than thrown.
 */
package app.network

import com.google.gson.Gson
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ml.seebapppp.sibbet.models.InfoModelResponse

class ApiUseCase(
    private val apiOne: ApiOne,
    private val apiTwo: ApiTwo,
    private val apiThree: ApiThree,
    private val apiFour: ApiFour,
    private val apiFive: ApiFive,
    private val responseHandler: ResultMapper
) {

    /**
     * The result is a success only when the body transforms and parses and its licence field
     * equals the expected string. A parsed body with any other licence becomes an error, and so
     * does any exception.
     */
    suspend fun getInfoFive(): ResponseResource<InfoModelResponse> = try {
        val responseBody: String = apiFive.fetchJson()
        // Each of the four transforms takes the previous one's output, so their order matters;
        // reordering them would hand Gson a different string.
        val jsonEncoded = h.g.a.c.a.T(responseBody)
        val jsonXorred = h.g.a.c.a.s(jsonEncoded)
        val jsonReAligned = h.g.a.c.a.S(jsonXorred)
        val jsonDecodedFinal = h.g.a.c.a.r(jsonReAligned)
        // A null result from Gson fails the explicit non-null type here, and the catch below turns
        // that into an error.
        val infoModelResponse: InfoModelResponse = Gson().fromJson(jsonDecodedFinal, InfoModelResponse::class.java)
        if (infoModelResponse.licence == "sibbet_team_ok") {
            responseHandler.toSuccess(infoModelResponse)
        } else {
            responseHandler.toError(RuntimeException("Base64 decode failed"))
        }
    } catch (e: Exception) {
        responseHandler.toError(e)
    }

    suspend fun getInfoFour(): ResponseResource<InfoModelResponse> = try {
        val responseBody: String = apiFour.fetchJson()
        val jsonEncoded = h.g.a.c.a.T(responseBody)
        val jsonXorred = h.g.a.c.a.s(jsonEncoded)
        val jsonReAligned = h.g.a.c.a.S(jsonXorred)
        val jsonDecodedFinal = h.g.a.c.a.r(jsonReAligned)
        val infoModelResponse: InfoModelResponse = Gson().fromJson(jsonDecodedFinal, InfoModelResponse::class.java)
        if (infoModelResponse.licence == "sibbet_team_ok") {
            responseHandler.toSuccess(infoModelResponse)
        } else {
            responseHandler.toError(RuntimeException("Base64 decode failed"))
        }
    } catch (e: Exception) {
        responseHandler.toError(e)
    }

    suspend fun getInfoOne(): ResponseResource<InfoModelResponse> = try {
        val responseBody: String = apiOne.fetchJson()
        val jsonEncoded = h.g.a.c.a.T(responseBody)
        val jsonXorred = h.g.a.c.a.s(jsonEncoded)
        val jsonReAligned = h.g.a.c.a.S(jsonXorred)
        val jsonDecodedFinal = h.g.a.c.a.r(jsonReAligned)
        val infoModelResponse: InfoModelResponse = Gson().fromJson(jsonDecodedFinal, InfoModelResponse::class.java)
        if (infoModelResponse.licence == "sibbet_team_ok") {
            responseHandler.toSuccess(infoModelResponse)
        } else {
            responseHandler.toError(RuntimeException("Base64 decode failed"))
        }
    } catch (e: Exception) {
        responseHandler.toError(e)
    }

    suspend fun getInfoThree(): ResponseResource<InfoModelResponse> = try {
        val responseBody: String = apiThree.fetchJson()
        val jsonEncoded = h.g.a.c.a.T(responseBody)
        val jsonXorred = h.g.a.c.a.s(jsonEncoded)
        val jsonReAligned = h.g.a.c.a.S(jsonXorred)
        val jsonDecodedFinal = h.g.a.c.a.r(jsonReAligned)
        val infoModelResponse: InfoModelResponse = Gson().fromJson(jsonDecodedFinal, InfoModelResponse::class.java)
        if (infoModelResponse.licence == "sibbet_team_ok") {
            responseHandler.toSuccess(infoModelResponse)
        } else {
            responseHandler.toError(RuntimeException("Base64 decode failed"))
        }
    } catch (e: Exception) {
        responseHandler.toError(e)
    }

    suspend fun getInfoTwo(): ResponseResource<InfoModelResponse> = try {
        val responseBody: String = apiTwo.fetchJson()
        val jsonEncoded = h.g.a.c.a.T(responseBody)
        val jsonXorred = h.g.a.c.a.s(jsonEncoded)
        val jsonReAligned = h.g.a.c.a.S(jsonXorred)
        val jsonDecodedFinal = h.g.a.c.a.r(jsonReAligned)
        val infoModelResponse: InfoModelResponse = Gson().fromJson(jsonDecodedFinal, InfoModelResponse::class.java)
        if (infoModelResponse.licence == "sibbet_team_ok") {
            responseHandler.toSuccess(infoModelResponse)
        } else {
            responseHandler.toError(RuntimeException("Base64 decode failed"))
        }
    } catch (e: Exception) {
        responseHandler.toError(e)
    }
}

// Each Api's Java method takes the continuation itself; these let a coroutine call it directly.
private suspend fun ApiOne.fetchJson(): String = suspendCoroutineUninterceptedOrReturn { fetchJson(it) }
/**
 * suspendCoroutineUninterceptedOrReturn hands the current continuation to the Java method. If that
 * method returns the suspension marker, the coroutine waits until the continuation is resumed;
 * otherwise its return value is used at once.
 */
private suspend fun ApiTwo.fetchJson(): String = suspendCoroutineUninterceptedOrReturn { fetchJson(it) }
private suspend fun ApiThree.fetchJson(): String = suspendCoroutineUninterceptedOrReturn { fetchJson(it) }
private suspend fun ApiFour.fetchJson(): String = suspendCoroutineUninterceptedOrReturn { fetchJson(it) }
private suspend fun ApiFive.fetchJson(): String = suspendCoroutineUninterceptedOrReturn { fetchJson(it) }
