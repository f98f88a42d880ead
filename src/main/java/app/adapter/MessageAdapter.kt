/*
 * Shows notices in a RecyclerView; submitList swaps in a new list and redraws all rows. Each row
 * is inflated from item_uistart_message, and binding fills its title and content views. When the
 * message has a URL, binding also sets a tap handler that opens that URL through WebNavigator with
 * the adapter's activity.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.WebNavigator
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.Message

/** The notice list: one row per message (title and text); a message with a link opens it. */
class MessageAdapter(private val activity: Activity) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    private var messages: List<Message> = emptyList()

    fun submitList(list: List<Message>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_uistart_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.title.text = message.title
        holder.content.text = message.content
        // The listener is reset on every bind, to null when url is null, so a recycled row that
        // last held a linked message stops opening that old link.
        holder.itemView.setOnClickListener(message.url?.let { url ->
            View.OnClickListener { WebNavigator.openUrl(activity, url) }
        })
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.message_title)
        val content: TextView = view.findViewById(R.id.message_content)
    }
}
