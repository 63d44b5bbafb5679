/*
 * Groups a day count, a schedule list and a category list, parsed from JSON by Gson.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

data class MultipleLiveData(
    @SerializedName("number_of_days")
    var numberOfDays: Int,

    @SerializedName("schedule")
    var schedule: List<ChannelSchedule>,

    @SerializedName("categories")
    var categories: List<category>){
}
