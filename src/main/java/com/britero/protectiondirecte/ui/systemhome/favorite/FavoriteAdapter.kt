/*
 * Shows a list of Favorite items in a RecyclerView and reports taps back to the screen.
 * setFavorites replaces the whole list and redraws every row. Each row shows an icon, a title that
 * falls back to the name, and a command label only for COMMAND favorites that have a command.
 * Tapping a row passes that favorite's id to the FavoriteAdapterListener.
 */
package com.britero.protectiondirecte.ui.systemhome.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.databinding.ItemFavoriteBinding
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show

class FavoriteAdapter(
    private val context: Context,
    private val listener: FavoriteAdapterListener
) : RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setFavorites is first called.
     */
    private var favorites: List<Favorite> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
        val binding =
            ItemFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
        holder.bind(favorites[position])
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    fun setFavorites(favorites: List<Favorite>) {
        this.favorites = favorites
        // There is no diffing, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    fun isFavoritesEmpty(): Boolean {
        return favorites.isEmpty()
    }

    interface FavoriteAdapterListener {
        fun executeFavorite(favoriteId: Int)
    }

    inner class FavoriteHolder(private val itemBinding: ItemFavoriteBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(favorite: Favorite) {
            // When there is no icon, the image is cleared so a recycled row does not keep the
            // previous favorite's icon.
            favorite.getIconResourceId()?.also {
                itemBinding.favoriteItemIcon.setImageResource(
                    it
                )
            } ?: itemBinding.favoriteItemIcon.setImageDrawable(null)
            // A null, empty or whitespace-only favoriteTitle falls back to name.
            itemBinding.favoriteItemName.text =
                if (favorite.favoriteTitle.isNullOrBlank()) favorite.name else favorite.favoriteTitle
            when (favorite.type) {
                FavoriteType.COMMAND -> {
                    if (favorite.command != null) {
                        // The stored command string must exactly match an AutomatismCommand
                        // constant name, otherwise valueOf throws IllegalArgumentException.
                        itemBinding.favoriteItemCommand.text =
                            context.getString(AutomatismCommand.valueOf(favorite.command).txtResId)
                        itemBinding.favoriteItemCommand.show()
                    } else {
                        itemBinding.favoriteItemCommand.gone()
                    }
                }
                else -> {
                    // The label is hidden in every non-shown case so a recycled row never shows a
                    // stale command.
                    itemBinding.favoriteItemCommand.gone()
                }
            }
            // The listener is set again on each bind, so a recycled row reports the id of the
            // favorite it now shows.
            itemBinding.root.setOnClickListener {
                listener.executeFavorite(favorite.id)
            }
        }
    }
}
