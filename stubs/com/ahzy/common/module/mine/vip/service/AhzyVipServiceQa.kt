// Stand-in for the ahzy VIP service's question-and-answer item.
package com.ahzy.common.module.mine.vip.service

import java.io.Serializable

class AhzyVipServiceQa(val question: String, val answer: String) : Serializable
