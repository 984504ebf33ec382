/*
 * One identity badge: a local role name or an image reference.
 */
package com.pelmetra.core.widget.identity

data class IdentityEntity (
    var isLocalRes: Boolean,
    var res: String
)
