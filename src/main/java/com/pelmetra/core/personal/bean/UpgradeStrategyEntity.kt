/*
 * Data class pairing an Int image value with name and description text.
 */
package com.pelmetra.core.personal.bean

data class UpgradeStrategyEntity(var image: Int, var name: String, var des: String)
