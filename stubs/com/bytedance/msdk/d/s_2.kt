// Stand-in for the GroMore SDK's ad network adapter.
package com.bytedance.msdk.d

class s_2
