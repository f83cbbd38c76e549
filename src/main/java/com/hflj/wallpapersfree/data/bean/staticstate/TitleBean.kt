/*
 * Holds one home-tab title read from the tab_titles array.
 */
package com.hflj.wallpapersfree.data.bean.staticstate

data class TitleBean(val name: String)
