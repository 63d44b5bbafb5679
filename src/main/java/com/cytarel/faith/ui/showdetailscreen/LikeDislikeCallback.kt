/*
 * Handles the result of a like or unlike request for the show details screen. When the request
 * fails, through a non-200 status or a transport error, it sets the fragment's like state back
 * according to likeFlag and shows a toast. A 200 response leaves everything as it is. The
 * fragment's isAddToLike, the view model's likeFlag and the ivLike icon are always set together so
 * they agree.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.Toast

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LikeDislikeResponseModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeDislikeCallback(
    private val likeFlag: Int,
    private val fragment: ShowDetailsFragment
) : Callback<LikeDislikeResponseModel> {

    override fun onResponse(call: Call<LikeDislikeResponseModel>, response: Response<LikeDislikeResponseModel>) {
        // Any code other than 200, including other 2xx codes, counts as a failure here.
        if (response.code() != 200) {
            when (likeFlag) {
                0 -> {
                    // Revert to liked state
                    fragment.isAddToLike = true
                    fragment.showDetailsViewModel.likeFlag = true
                    fragment.binding.ivLike.setImageResource(R.drawable.ic_like_fill)

                    fragment.context?.resources
                    // The tint comes from a stored color string parsed by Color.parseColor, which
                    // throws IllegalArgumentException if the string is not a valid color.
                    val likeColor = Color.parseColor(SharedPreferenceUtility.getButton_selection_color())
                    fragment.binding.ivLike.setColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP)
                }
                1 -> {
                    // Revert to disliked state
                    fragment.isAddToLike = false
                    fragment.showDetailsViewModel.likeFlag = false
                    fragment.binding.ivLike.setImageResource(R.drawable.ic_like_new)
                }
            }
            Toast.makeText(TemplateApplication.currentContext, "Can't connect to server. Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<LikeDislikeResponseModel>, t: Throwable) {
        // A likeFlag other than 0 or 1 changes no state but still shows the toast.
        when (likeFlag) {
            0 -> {
                fragment.isAddToLike = true
                fragment.showDetailsViewModel.likeFlag = true
                fragment.binding.ivLike.setImageResource(R.drawable.ic_like_fill)

                fragment.context?.resources
                val likeColor = Color.parseColor(SharedPreferenceUtility.getButton_selection_color())
                fragment.binding.ivLike.setColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP)
            }
            1 -> {
                fragment.isAddToLike = false
                fragment.showDetailsViewModel.likeFlag = false
                fragment.binding.ivLike.setImageResource(R.drawable.ic_like_new)
            }
        }
        Toast.makeText(TemplateApplication.currentContext, "Can't connect to server. Please try again later.", Toast.LENGTH_SHORT).show()
    }
}
