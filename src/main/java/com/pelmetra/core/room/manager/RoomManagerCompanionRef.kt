/*
 * Creates a new RoomManager from the Context on each call and caches nothing.
 */
package com.pelmetra.core.room.manager

import android.content.Context

internal val _getInstace: (Context) -> RoomManager = { RoomManager(it) }
