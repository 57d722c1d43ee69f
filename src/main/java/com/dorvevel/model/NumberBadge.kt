/*
 * Maps a numeric count to badge display values: hidden at zero, shown as "+99" above 99, and drawn
 * with smaller text as the number of digits grows.
 */
package com.dorvevel.model

import android.content.res.ColorStateList
import android.view.View

class NumberBadge internal constructor(count: Int, textColor: ColorStateList, backgroundColor: Int) : Badge(count, textColor, backgroundColor) {

    /**
     * Only zero hides the badge; negative counts stay visible.
     */
    override fun getVisibility(): Int = if (this.count == 0) View.GONE else View.VISIBLE

    override fun getTextSize(): Int = getBadgeTextSize(this.count)

    /**
     * 100 shows "+99", while 99 still shows "99".
     */
    override fun getCount(): String = if (this.count > 99) "+99" else this.count.toString()

    override fun getTextColor(): ColorStateList = super.textColor

    override fun getBackgroundColor(): Int = super.backgroundColor

    // Smaller text as the number of digits grows; counts outside these ranges get 0.
    private fun getBadgeTextSize(count: Int): Int {
        return if (count in 0..9) {
            12
        } else if (10 <= count && count < 100) {
            10
        } else {
            // Reached for negatives or counts of 100 and up: 150 gives 8, -3 gives 0.
            if (count >= 99) 8 else 0
        }
    }
}
