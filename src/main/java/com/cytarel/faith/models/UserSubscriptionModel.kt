/*
 * Holds one user subscription: plan, price and symbol, payment details, device and TV limits,
 * cancel and casting flags, and validity dates as strings.
 */
package com.cytarel.faith.models

data class UserSubscriptionModel(
	var cancel_status: Boolean,
	var device_limit: Int,
	var isfromtv: String,
	var mode_of_payment: String,
	var price: Double,
	var receiptid: String,
	var sub_id: Int,
	var subscription_name: String,
	var subscription_type_id: Int,
	var subscription_type_name: String,
	var symbol: String,
	var tv_flag: Int,
	var should_chromecast: Boolean,
	var user_subscription_id: Int,
	var valid_from: String,
	var valid_to: String
)
