/*
 * Feeds a RecyclerView one page per URL string. submitList swaps the whole list and redraws every
 * page. Each holder gets a new ImageView that fills its parent and fits the picture inside it.
 * Binding passes the page's URL and an ImageViewTarget wrapping that view to the loading call.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.target.ImageViewTarget

/** The image viewer's pages: one full-size ImageView per image URL, loaded by the image loader. */
class ImagePagerAdapter : RecyclerView.Adapter<ImagePagerAdapter.Holder>() {

    private var images: List<String> = emptyList()

    /**
     * Replaces the list without diffing, so every visible page is rebound.
     */
    fun submitList(list: List<String>) {
        images = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Clears the recycled view's old picture first, so a reused page never shows a previous
        // image before the new one is set.
        holder.imageView.setImageDrawable(null)
        da.d.c().d(images[position], null, null, ImageViewTarget(holder.imageView))
    }

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
