package com.pelmetra.core.util.easyat.span

/**
 * Marks a span whose text stands for one bound object (a mentioned user, a tag). The input box
 * keeps the caret out of such text and deletes it as a whole.
 */
interface DataBindingSpan
