/*
 * Lists the four edit modes a caller can select; no behavior.
 */
package com.britero.protectiondirecte.ui.systemhome.user

enum class EditType {
    ADD,
    UPDATE_BY_OWNER,
    UPDATE_BY_USER,
    ADD_BY_SERVICE_CODE
}
