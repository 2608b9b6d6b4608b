// Stand-in for the framework's SortView, which no registry serves: a row of tappable sort names.
// A tap selects a sort ascending, a tap on the selected one turns its order round; the selected
// sort shows in colour with an arrow for its order.
package com.calcon.framework.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class SortView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var sorts = listOf<String>()
    private var selected = -1
    private var ascending = true
    private var listener: ((Int, Boolean) -> Unit)? = null

    fun setSorts(sorts: List<String>) {
        this.sorts = sorts
        removeAllViews()
        sorts.indices.forEach { index ->
            addView(TextView(context).apply {
                setPadding(24, 24, 24, 24)
                setOnClickListener { select(index) }
            })
        }
        show()
    }

    fun setOnSortChangedListener(listener: (Int, Boolean) -> Unit) {
        this.listener = listener
    }

    private fun select(index: Int) {
        ascending = index != selected || !ascending
        selected = index
        show()
        listener?.invoke(index, ascending)
    }

    private fun show() = sorts.forEachIndexed { index, name ->
        val view = getChildAt(index) as TextView
        view.text = if (index != selected) name else name + if (ascending) " ▲" else " ▼"
        view.setTextColor(if (index == selected) Color.BLUE else Color.DKGRAY)
    }
}
