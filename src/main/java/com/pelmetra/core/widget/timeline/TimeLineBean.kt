package com.pelmetra.core.widget.timeline

/**
 * Mutable pair of texts for one timeline node: one drawn above the node, one below it.
 */
class TimeLineBean(var contentText: String, var scaleText: String)
