/*
 * Only asks the fragment to show its logout prompt.
 */
package com.cytarel.faith.ui.subscribe

fun updateSubscriptionIds(fragment: SubscriptionFragment) {
    fragment.logoutPrompt()
}
