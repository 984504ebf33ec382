/*
 * A function value that returns a new, empty ArrayList of MICUserPositionView each time it is
 * called.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.MICUserPositionView

import java.util.ArrayList

val MicPositionViewsFactory: () -> ArrayList<MICUserPositionView> = ::ArrayList
