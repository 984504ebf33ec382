/*
 * Adds nothing to BaseRoomManager, and only code inside the class can call its constructor.
 */
package com.pelmetra.core.room.manager

import android.content.Context

class FamilyRoomManager private constructor(val context: Context) : BaseRoomManager(context) {

}
