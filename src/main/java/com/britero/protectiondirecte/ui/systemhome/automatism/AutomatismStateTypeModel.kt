/*
 * The three state kinds that the row icon and text lookups switch on.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

enum class AutomatismStateTypeModel{ON,OFF,POSITION }
