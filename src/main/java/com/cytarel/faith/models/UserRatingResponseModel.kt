/*
 * Carries a rating as a boxed Int, which is null when the reply has none.
 */
package com.cytarel.faith.models

class UserRatingResponseModel {
    val rating: Int? = null
}
