// Stand-in for the TopOn SDK's placement setting.
package com.anythink.core.d

class a_2(val placementId: String)
