// Stand-in for the TopOn SDK's placement settings store: looks a setting up among those it holds.
package com.anythink.core.d

class b_2(private val settings: List<a_2>) {
    fun b(placementId: String?): a_2? = settings.firstOrNull { it.placementId == placementId }
}
