/*
 * Pairs the nested Data record with a map of header names to values.
 */
package com.cytarel.faith.models

data class ConfigModel(
    val `data`: Data,
    val headers: Map<String, String>
)
