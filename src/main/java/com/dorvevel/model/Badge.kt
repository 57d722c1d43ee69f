/*
 * Holds a badge's count and colors; subclasses define how these become visibility, text size and
 * shown text.
 */
package com.dorvevel.model

import android.content.res.ColorStateList

abstract class Badge internal constructor(internal var count: Int,internal var textColor: ColorStateList,internal var backgroundColor: Int) {
    abstract fun getVisibility(): Int
    abstract fun getTextSize(): Int
    abstract fun getCount(): String
    abstract fun getTextColor(): ColorStateList
    abstract fun getBackgroundColor(): Int

    /**
     * Only stores the value; getters derive their results from it when called.
     */
    fun setCount(count: Int) {
        this.count = count
    }
}
