/*
 * Declares the SdkKeys object, which currently has no members.
 */
package com.gallenia.arsketchquick.constant

object SdkKeys   {

}
