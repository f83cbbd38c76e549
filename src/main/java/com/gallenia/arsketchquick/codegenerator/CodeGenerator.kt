/*
 * Declares CodeGenerator, whose only member is a nested LayoutType enum of four layout kinds.
 */
package com.gallenia.arsketchquick.codegenerator

class CodeGenerator {

    enum class LayoutType { activity, fragment, dialog,recycleViewAdapter }
}
