package com.pelmetra.core.widget.itemoptions

/** Where the options pop up relative to the view they belong to. */
enum class Location {
    TOP_RIGHT, // above the view, right edges aligned
}
