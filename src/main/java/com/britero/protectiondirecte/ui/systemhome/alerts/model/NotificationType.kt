/*
 * Lists the two delivery channels a receiver can have, which are push and email.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

enum class NotificationType { PUSH, EMAIL }
