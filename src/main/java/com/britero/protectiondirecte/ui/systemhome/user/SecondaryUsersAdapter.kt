/*
 * Shows a mixed list of secondary users and service-code users in a RecyclerView, using the same
 * row binding for both. setUsers replaces the list and redraws every row. getItemViewType picks a
 * holder kind from each element's class, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts to it and binds. Taps go to the UserAdapterListener: secondary users by
 * id after an analytics click event, and service-code users by passing the model itself.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.databinding.ItemUserBinding
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils

class SecondaryUsersAdapter(
    private val context: Context,
    private val userAdapterListener: UserAdapterListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Starts empty, so the item count is zero until setUsers is called.
     */
    private var users: List<AbstractUserModel> = listOf()

    companion object {
        private const val SECONDARY_USER = 0
        private const val SERVICE_CODE_USER = 1
        private val TAG = SecondaryUsersAdapter::class.java.simpleName
    }

    /**
     * Implemented by the host to open the edit screen for the row that was tapped.
     */
    interface UserAdapterListener {
        fun editSecondaryUser(userId: String)
        fun editServiceCodeUser(serviceCodeUserModel: ServiceCodeUserModel)
    }

    inner class SecondaryUserViewHolder(private val itemBinding: ItemUserBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(user: SecondaryUserModel) {
            itemBinding.userItemName.text = user.userName
            itemBinding.root.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCOUNTS_CLIC_SECONDARY_USER)
                userAdapterListener.editSecondaryUser(user.userId)
            }
        }
    }

    inner class ServiceCodeUserViewHolder(private val itemBinding: ItemUserBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(context: Context, user: ServiceCodeUserModel) {
            // The label comes from a string resource rather than userName, which is empty for this
            // type.
            itemBinding.userItemName.text = user.getUserFirstName(context)
            itemBinding.root.setOnClickListener {
                userAdapterListener.editServiceCodeUser(user)
            }
        }
    }

    fun setUsers(users: List<AbstractUserModel>) {
        this.users = users
        // Invalidates all rows without diffing, so any change, even to a single user, rebinds the
        // whole list.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is not a SecondaryUserModel maps to SERVICE_CODE_USER.
        return when (users[position]) {
            is SecondaryUserModel -> SECONDARY_USER
            else -> SERVICE_CODE_USER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SECONDARY_USER -> SecondaryUserViewHolder(
                ItemUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ServiceCodeUserViewHolder(
                ItemUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType chose the holder from the same element's class.
        // Adding another user type means updating both when blocks together.
        when (val user: AbstractUserModel = users[position]) {
            is SecondaryUserModel -> (holder as SecondaryUserViewHolder).bind(user)
            is ServiceCodeUserModel -> (holder as ServiceCodeUserViewHolder).bind(context, user)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }
}
