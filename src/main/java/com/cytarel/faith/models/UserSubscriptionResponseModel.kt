/*
 * Wraps a list of subscriptions with success, message, and session or login status flags.
 */
package com.cytarel.faith.models

data class UserSubscriptionResponseModel(
	var data: List<UserSubscriptionModel>,
	var forcibleLogout: Boolean,
	var login_needed: Boolean,
	var message: String,
	var session_expired: Boolean,
	var success: Boolean,
	var user_status: String
)
