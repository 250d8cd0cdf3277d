@file:JvmName("ViewUtils")

package ml.seebapppp.sibbet.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows one screen state: applies this set's constraints and visibilities to the body layout.
 */
fun ConstraintSet.bind(layout: ConstraintLayout) = applyTo(layout)

fun View.setVisible() {
    visibility = View.VISIBLE
}
