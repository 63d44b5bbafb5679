/*
 * Immutable holder that pairs a name with an integer resource id and has no behaviour of its own.
 */
package com.cytarel.faith.recyclerview

class AnimationItem(val name: String, val resourceId: Int)
