/*
 * Holds the image view and name label of one filter row, looked up once when a RecyclerView
 * creates the holder.
 */
package filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aleezy.photogallery.lyricalvideomaker.R

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var filterImage: ImageView = itemView.findViewById(R.id.filter_image)
    var filterName: TextView = itemView.findViewById(R.id.filter_name)
}
