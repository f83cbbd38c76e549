// Stand-in for the GroMore SDK's ad request.
package com.bytedance.msdk.api.dq

class d
