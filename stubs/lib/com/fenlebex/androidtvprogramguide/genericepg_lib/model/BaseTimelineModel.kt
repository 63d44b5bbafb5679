// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): one mark of the guide's timeline, at time (epoch milliseconds).
package com.fenlebex.androidtvprogramguide.genericepg_lib.model

open class BaseTimelineModel {
    var time: Long = 0
}
