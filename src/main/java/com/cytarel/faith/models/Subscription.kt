/*
 * Immutable value of three required strings, with generated equality and copy.
 */
package com.cytarel.faith.models

data class Subscription(
    val payment: String,
    val success: String,
    val failed: String
)
