/*
 * Persists, via Kotpref, a boolean recording whether the user is logged in.
 */
package ml.seebapppp.sibbet.models

import com.chibatching.kotpref.KotprefModel

object UserLogin : KotprefModel() {
    var isLogin by booleanPref()
}
