/*
 * A shared no-argument function object whose invocation does nothing.
 */
package com.gallenia.arsketchquick.ui.activity

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
