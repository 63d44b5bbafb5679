/*
 * Loads one show's metadata through a Retrofit call and applies it to a ShowDetailsFragment. It
 * either shows the fragment's error layout, or it fills the fragment and its view model with the
 * show data. It then picks which video feeds the subscribe fields, based on single_video, and
 * decides whether the user counts as subscribed by matching TemplateApplication.sub_id_2 against
 * the show's subscription ids. The network call runs on the caller's dispatcher, and every view or
 * fragment change is wrapped in withContext(Dispatchers.Main). Results are shared through fragment
 * fields and SharedPreferenceUtility.mHasSubscribed, which
 * watchNowOrSubscribeButtonVisibilityLogic and listSubscriptionNamesAndPrices receive or can read.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.util.Log
import android.view.View.GONE

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.ShowMetaDataResponseModel
import com.cytarel.faith.models.ShowVideoDetailsModel
import com.cytarel.faith.ui.showdetailscreen.models.Subscriptions
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Holds the service, the show id and the fragment that every UI update in invoke writes to.
 */
internal class ShowDetailsApiCall(
    private val usersService: ApiClient.UsersService, private val id: String,
    private val fragment: ShowDetailsFragment,
) {
    /**
     * Declared as a member extension on CoroutineScope, so it can be called only where both this
     * object and a CoroutineScope are receivers, and only from a coroutine because it suspends.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Arguments are positional and read from SharedPreferenceUtility at call time, so the
        // stored values must already be set before this runs. The platform and version strings are
        // fixed literals.
        val response: Response<ShowMetaDataResponseModel> = usersService.getVideoDetailsByShow(
            GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(), SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(), "android-phone", SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(), id, "8.322.1", SharedPreferenceUtility.getUserAgent()
        )

        if (response != null) {
            // A non-2xx response hides the cast/crew and awards sections, shows the error layout
            // and logs the error body.
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    fragment.binding.rlCastCrew.visibility = GONE
                    fragment.binding.awards.visibility = GONE
                    fragment.displayErrorLayout()
                    Log.e("ERROR TEST", "throwable: " + response.errorBody())
                }
            } else {
                val showMetaDataResponseModel = response.body()
                if (showMetaDataResponseModel != null) {
                    // A successful response with null data gets the same UI treatment as a
                    // failure, but nothing is logged.
                    if (showMetaDataResponseModel.data == null) {
                        withContext(Dispatchers.Main) {
                            fragment.binding.rlCastCrew.visibility = GONE
                            fragment.binding.awards.visibility = GONE
                            fragment.displayErrorLayout()
                        }

                    } else {
                        withContext(Dispatchers.Main) {
                            // If video_time is null, Kotlin's nullable toString stores the text
                            // "null" rather than an empty value.
                            SharedPreferenceUtility.trailer_video_time = showMetaDataResponseModel.data?.video_time.toString()
                            (fragment.showDetailsViewModel)
                                .showDetail = showMetaDataResponseModel.data

                            // The view model receives showDetail before the fragment renders, and
                            // isShowLoaded is set only after setShowDetails2 returns.
                            fragment.setShowDetails2(showMetaDataResponseModel.data)
                            fragment.showDetailsViewModel.isShowLoaded = true
                            // A null share_url becomes the string "null" here as well.
                            fragment.sharetext = showMetaDataResponseModel.data?.share_url.toString()
                            // Read once, so the matching below uses the subscription ids held at
                            // this moment.
                            val sub_id_2 = TemplateApplication.sub_id_2

                            // An empty videos list skips all of the selection below and leaves the
                            // fragment's video and season fields as they were.
                            if (showMetaDataResponseModel.data!!.videos?.size != 0) {
                                // Value "1" means videos[0] is itself the playable video, and the
                                // show is marked as having no seasons.
                                if (showMetaDataResponseModel.data!!.single_video == "1") //single_video - YES
                                {
                                    // mDoesThisShowIsFreeVideo is overwritten only when free_video
                                    // is non-null; otherwise it keeps its earlier value.
                                    if (showMetaDataResponseModel.data?.videos!![0].free_video != null) {
                                        fragment.mDoesThisShowIsFreeVideo =
                                            showMetaDataResponseModel.data?.videos!![0].free_video!!
                                    }
                                    fragment.mDoesThisShowHasSeasons = false
                                    fragment.mShowDetailsMetaInfoData =
                                        showMetaDataResponseModel.data?.videos!![0]!!
                                    fragment.subscribe_videoId =
                                        showMetaDataResponseModel.data?.videos!![0]!!.videoId.toString()
                                    fragment.subscribe_videoTitle =
                                        showMetaDataResponseModel.data?.videos!![0]!!.videoTitle.toString()
                                } else if (showMetaDataResponseModel.data!!.single_video == "2") //single_video - YES - FOR_SUB
                                {
                                    // For value "2", the subscribe fields still come from
                                    // videos[0] directly. The show is flagged as seasonal, but
                                    // mShowDetailsMetaInfoData is not assigned.
                                    if (showMetaDataResponseModel.data?.videos!![0].free_video != null) {
                                        fragment.mDoesThisShowIsFreeVideo =
                                            showMetaDataResponseModel.data?.videos!![0].free_video!!
                                    }

                                    fragment.binding.subscriptionListingTag.visibility =
                                        GONE
                                    fragment.subscribe_videoId =
                                        showMetaDataResponseModel.data?.videos!![0]!!.videoId.toString()
                                    fragment.subscribe_videoTitle =
                                        showMetaDataResponseModel.data?.videos!![0]!!.videoTitle.toString()
                                    fragment.mDoesThisShowHasSeasons = true
                                } else //If YES->EPISODES
                                {
                                    //single_video - NO: details come from the first episode of the first season
                                    if (showMetaDataResponseModel.data?.videos!![0].videos[0]!!.free_video != null) {
                                        fragment.mDoesThisShowIsFreeVideo =
                                            showMetaDataResponseModel.data?.videos!![0].videos!![0].free_video!!
                                    }
                                    // Any other single_video value treats videos[0] as a season
                                    // and uses its first episode for the subscribe fields and for
                                    // mShowDetailsMetaInfoDataIfSeasonExists.
                                    fragment.binding.subscriptionListingTag.visibility =
                                        GONE
                                    fragment.subscribe_videoId =
                                        (showMetaDataResponseModel.data?.videos!![0]!!.videos[0] as ShowVideoDetailsModel).videoId.toString()
                                    fragment.subscribe_videoTitle =
                                        (showMetaDataResponseModel.data?.videos!![0]!!.videos[0] as ShowVideoDetailsModel).videoTitle.toString()
                                    fragment.mDoesThisShowHasSeasons = true
                                    fragment.mShowDetailsMetaInfoDataIfSeasonExists =
                                        showMetaDataResponseModel.data?.videos!![0]!!.videos[0]
                                }
                            }

                            //The show lists no subscriptions
                            if (showMetaDataResponseModel.data?.subscriptions != null && showMetaDataResponseModel.data?.subscriptions?.size == 0)
                            {
                                // A non-null but empty subscription list counts as no subscription
                                // required, so the user is treated as subscribed whatever sub_id_2
                                // holds. A null list skips this branch and falls through to the
                                // sub_id_2 check.
                                SharedPreferenceUtility.mHasSubscribed = true
                                fragment.watchNowOrSubscribeButtonVisibilityLogic(
                                    fragment.mDoesThisShowIsFreeVideo
                                )

                                fragment.listSubscriptionNamesAndPrices(showMetaDataResponseModel.data?.subscriptions as MutableList<Subscriptions>)
                                // Returning here skips the sub_id_2 matching entirely.
                                return@withContext
                            }
                            // When sub_id_2 is null, neither the buttons nor the subscription
                            // listing are updated by this call.
                            if (sub_id_2 != null) {
                                // When the user holds no subscription ids, the buttons and listing
                                // are refreshed once with mHasSubscribed false.
                                if (sub_id_2.size == 0) //The User has No Current Subscriptions - Thereby not Already Subscribed
                                {
                                    SharedPreferenceUtility.mHasSubscribed = false
                                    fragment.watchNowOrSubscribeButtonVisibilityLogic(
                                        fragment.mDoesThisShowIsFreeVideo
                                    )
                                    fragment.listSubscriptionNamesAndPrices(showMetaDataResponseModel.data?.subscriptions as MutableList<Subscriptions>)
                                } else {
                                    //The User has Subscribed to some Subscription Type.
                                    outer@ for (sid in sub_id_2) {
                                        // Each user id is compared with each show subscription.
                                        // Example: sub_id_2 ["5","9"] and show ids [3,9] give the
                                        // pairs 5/3, 5/9 and 9/3, which miss, and then 9/9, which
                                        // matches. That makes four UI refreshes, and the last one
                                        // sets subscribed to true.
                                        for (subscriptions in showMetaDataResponseModel.data?.subscriptions as MutableList<Subscriptions>) {
                                            // Ids are compared as strings, so subscription_id is
                                            // converted with toString before the check.
                                            if (sid == subscriptions.subscription_id.toString()) //User Subscribed for the Type in the List
                                            {
                                                Log.e("userSubscribeIdMatch", sid.toString())
                                                SharedPreferenceUtility.mHasSubscribed = true
                                                fragment.watchNowOrSubscribeButtonVisibilityLogic(
                                                    fragment.mDoesThisShowIsFreeVideo
                                                )
                                                fragment.listSubscriptionNamesAndPrices(showMetaDataResponseModel.data?.subscriptions as MutableList<Subscriptions>)
                                                // The labelled break ends both loops at the first
                                                // match, so later mismatches cannot reset
                                                // mHasSubscribed.
                                                break@outer
                                            } else {
                                                // Every non-matching pair re-runs the button logic
                                                // and relists the subscriptions. The final state
                                                // comes from the last pair checked, so with no match
                                                // anywhere it ends as not subscribed.
                                                SharedPreferenceUtility.mHasSubscribed = false
                                                fragment.watchNowOrSubscribeButtonVisibilityLogic(
                                                    fragment.mDoesThisShowIsFreeVideo
                                                )
                                                fragment.listSubscriptionNamesAndPrices(
                                                    showMetaDataResponseModel.data?.subscriptions as MutableList<Subscriptions>
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
