/*
 * Persists, via Kotpref, a boolean flag marking that a new notification exists.
 */
package ml.seebapppp.sibbet.models

import com.chibatching.kotpref.KotprefModel

object NewNotification : KotprefModel() {
    var hasNew by booleanPref()
}
