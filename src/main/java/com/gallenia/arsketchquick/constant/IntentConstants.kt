/*
 * Holds three string keys, each spelled exactly like its property name.
 */
package com.gallenia.arsketchquick.constant

object IntentConstants {
    const val typeId = "typeId"
    const val materialId = "materialId"
    const val path = "path"
}
