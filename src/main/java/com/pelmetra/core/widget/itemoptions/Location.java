package com.pelmetra.core.widget.itemoptions;

/** Where a prompt menu opens relative to its view. */
public enum Location {
    /** Above the view, right edges aligned. */
    TOP_RIGHT
}
