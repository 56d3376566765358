/*
 * Binds one notification receiver to a row that shows a title, an email subtitle, a registration
 * switch and a delete icon. showAlertItem writes every field from the NotificationReceiverModel
 * and then attaches listeners that pass switch and delete events to an
 * AlertNotificationItemListener. The switch state is set before its listener is attached, so that
 * first assignment is not reported to the listener given in the same call.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemAlertNotificationBinding
import com.britero.protectiondirecte.ui.systemhome.alerts.contact.ContactModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationReceiverModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationType
import com.britero.protectiondirecte.utils.extension.show

internal class AlertNotificationItem(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding: ItemAlertNotificationBinding =
        ItemAlertNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Title example: name "X" with isOwner true gives "X (" + the generic_me string + ")", and
     * with isOwner false it stays "X".
     */
    fun showAlertItem(notificationReceiverModel: NotificationReceiverModel, listener: AlertNotificationItemListener){
        //TITLE
        var title = notificationReceiverModel.name
        if (notificationReceiverModel.isOwner){
            title = "$title (${context.getString(R.string.generic_me)})"
        }
        binding.viewItemAlertNotificationTitle.text = title
        //SUBTITLE
        binding.viewItemAlertNotificationSubtitle.text = notificationReceiverModel.email
        // The subtitle's visibility follows whether notificationType is EMAIL; its text is still
        // assigned for every type.
        binding.viewItemAlertNotificationSubtitle.show(notificationReceiverModel.notificationType==NotificationType.EMAIL)
        //CHECKED
        binding.viewItemAlertNotificationSwitch.isChecked = notificationReceiverModel.isRegistered
        //CLICK ICON
        binding.viewItemAlertNotificationDeleteIcon.show(notificationReceiverModel.userType=="CONTACT")
        //LISTENERS
        binding.viewItemAlertNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener.onChangeRegistration(notificationReceiverModel, isChecked)
        }
        // The delete icon is made visible only for userType "CONTACT", and it sends a ContactModel
        // built from the model's id, name and email.
        binding.viewItemAlertNotificationDeleteIcon.setOnClickListener {
            listener.onDeleteContact(ContactModel(notificationReceiverModel.id, notificationReceiverModel.name, notificationReceiverModel.email))
        }
    }

    /**
     * Callbacks receive the bound model or a contact derived from it.
     */
    interface AlertNotificationItemListener {
        fun onChangeRegistration(notificationReceiverModel: NotificationReceiverModel, isChecked: Boolean)
        fun onDeleteContact(contactModel: ContactModel)
    }


}
