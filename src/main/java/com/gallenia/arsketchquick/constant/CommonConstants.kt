/*
 * Holds the single "isFirst" key string as one shared constant.
 */
package com.gallenia.arsketchquick.constant

object CommonConstants {
    const val IS_FIRST = "isFirst"
}
