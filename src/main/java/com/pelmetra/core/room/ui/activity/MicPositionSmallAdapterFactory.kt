/*
 * Exposes the BaseItemAdapter constructor as a function value, so invoking it creates adapters.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

val MicPositionSmallAdapterFactory = ::BaseItemAdapter
