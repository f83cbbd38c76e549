// Stand-in for the GroMore SDK's ad unit config.
package com.bytedance.msdk.core.no

class no
