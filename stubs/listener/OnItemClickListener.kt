// Stand-in for the list library's item click listener.
package listener

import android.view.View

interface OnItemClickListener {
    fun onItemClick(item: Any?, itemView: View, view: View)
}
