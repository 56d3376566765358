/*
 * Shows automatisms as list rows and reports row taps back through AutomatismsListener. The owner
 * supplies the whole list through setAutomatismModelList, which rebinds every row.
 * onBindViewHolder hands the model at each position to ViewHolder.bind, which takes the icon and
 * state text from the model and sets the row highlight.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemAutomatismBinding
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show

class AutomatismListRecyclerViewAdapter(
    private val context: Context,
    private val automatismsListener: AutomatismsListener
) :
    RecyclerView.Adapter<AutomatismListRecyclerViewAdapter.ViewHolder>() {

    interface AutomatismsListener {
        fun showAutomatismCommandPanel(automatismModel: AutomatismModel)
        fun triggerFavorite(automatismModel: AutomatismModel)
    }

    private var automatisms: List<AutomatismModel> = listOf()

    /**
     * Replaces the list and redraws every row at once; an empty list leaves no rows.
     */
    fun setAutomatismModelList(automatismModelList: List<AutomatismModel>) {
        automatisms = automatismModelList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAutomatismBinding.inflate(LayoutInflater.from(parent.context), parent, false), context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(automatisms[position])
    }

    override fun getItemCount(): Int = automatisms.size

    inner class ViewHolder(private val itemBinding: ItemAutomatismBinding, private val context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(automatismModel: AutomatismModel) {
            itemBinding.apply {
                automatismItemImg.setImageResource(automatismModel.getIconId())
                automatismItemName.text = automatismModel.label
                // getStateStringId gives -1 when no text applies, while real string resource ids
                // are positive, so this test decides whether the label is shown.
                if(automatismModel.getStateStringId() > 0){
                    automatismItemState.text = context.getString(automatismModel.getStateStringId())
                    automatismItemState.show()
                } else {
                    // Rows are recycled, so the label is cleared and hidden to drop any state text
                    // left from an earlier automatism.
                    automatismItemState.text = ""
                    automatismItemState.gone()
                }
                // Listeners are set again on every bind so they capture the model now shown in
                // this reused row.
                automatismItem.setOnClickListener {
                    automatismsListener.showAutomatismCommandPanel(automatismModel)
                }
                automatismItemFavoriteButton.setOnClickListener {
                    automatismsListener.triggerFavorite(automatismModel)
                }

                //Highlight automatisms that are on or at position 100
                val state = automatismModel.state
                // Any automatism at position 100 is highlighted even when its state type is
                // POSITION rather than ON.
                if(state?.stateType == AutomatismStateTypeModel.ON
                    || automatismModel.state?.position == 100) {
                    automatismItemImg.setBackgroundResource(R.drawable.background_circle_britero_blue_03_5)
                    automatismItemImg.setColorFilter(ContextCompat.getColor(context, R.color.secondary))
                } else {
                    // Undoes a highlight left on this holder by an earlier binding.
                    automatismItemImg.background = null
                    automatismItemImg.clearColorFilter()
                }
            }
        }
    }
}
