/*
 * Declares no members, so implementing it requires no methods.
 */
package com.pelmetra.core.room.listener

interface OnRoomManagerListener
