// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): a programme of a guide row. Start and end are milliseconds (the app counts them from local
// midnight, see GenericEpgAdapter.getMidnightEpochTime); live_link1 is the stream a tap hands on.
package com.fenlebex.androidtvprogramguide.genericepg_lib.model

open class BaseProgramModel {
    var startTime: Long = 0
    var endTime: Long = 0
    var live_link1: String? = null
}
