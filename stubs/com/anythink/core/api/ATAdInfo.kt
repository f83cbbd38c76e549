// Stand-in for the TopOn SDK's loaded-ad info.
package com.anythink.core.api

class ATAdInfo(val placementId: String)
