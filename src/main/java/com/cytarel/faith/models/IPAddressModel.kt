/*
 * query and countryCode default to empty strings rather than null, so they can be read without
 * null checks; the other fields may be null.
 */
package com.cytarel.faith.models

/**
 * Where the device's address is, as ipinfo returns it.
 */
class IPAddressModel {
    val query: String = ""
    val country: String? = null
    val countryCode: String = ""
    val region: String? = null
    val city: String? = null
    val lat: Double? = null
    val lon: Double? = null
    val timezone: String? = null
}
