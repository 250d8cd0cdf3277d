@file:JvmName("ViewUtils")

package ml.seebapppp.sibbet.utils

import android.view.View
import app.main.info.TouchFadeListener
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows one screen state: applies this set's constraints and visibilities to the body layout.
 */
fun ConstraintSet.bind(layout: ConstraintLayout) = applyTo(layout)

/**
 * Gives an image button its touch fade: half alpha while held, back on release or cancel.
 */
fun View.setVisible() {
    // This replaces any touch listener set earlier on the view.
    setOnTouchListener(TouchFadeListener(this))
}
