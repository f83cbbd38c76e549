/*
 * When invoked, marks the given index of MainActivity's positionFlags as true.
 */
package com.gallenia.arsketchquick.ui.activity

class SelectPositionAction(
    private val activity: MainActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.positionFlags[position] = true
    }
}
