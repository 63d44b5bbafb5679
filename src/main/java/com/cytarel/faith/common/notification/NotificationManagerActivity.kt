/*
 * Opens when a push notification is tapped and passes its ids on to the right screen. It reads the
 * videoid, showid and eventid extras and builds one intent with isFromNotification set. That
 * intent targets MainActivity when LicenseService reports a licence, and LicenseActivity
 * otherwise. The first usable id wins, in this order: video, then show, then event. If none is
 * usable, the intent starts with no id. Last, it cancels notification 1032, the id
 * TemplateMessagingService posts under.
 */
package com.cytarel.faith.common.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.cytarel.faith.LicenseActivity
import com.cytarel.faith.LicenseService
import com.cytarel.faith.R
import com.cytarel.faith.ui.MainActivity

class NotificationManagerActivity : Activity() {
    var videoid: String? = null
    var showid: String? = null
    var eventid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val  intent= intent
        videoid = intent.getStringExtra("videoid")
        showid = intent.getStringExtra("showid")
        eventid = intent.getStringExtra("eventid")
        Log.v("FCMM", "" + videoid)
        Log.v("FCMM", "" + showid)
        Log.v("FCMM", "" + eventid)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Without a valid stored licence the tap ends on the licence form, as the launcher does.
        val mainIntent = Intent(this@NotificationManagerActivity, if (LicenseService(this).isLicensed) MainActivity::class.java else LicenseActivity::class.java)
        mainIntent.putExtra("isFromNotification", true)
        // The literal "null" is checked because TemplateMessagingService turns a missing data key
        // into that text with toString.
        if (videoid != null && videoid != "" && videoid != "null") {
            Log.v("FCM", videoid!!)
            // A video launch also forwards showid and eventid, even when they hold "null".
            mainIntent.putExtra("videoid", videoid)
            mainIntent.putExtra("showid", showid)
            mainIntent.putExtra("eventid", eventid)
            // NEW_TASK with CLEAR_TOP removes any screens above an existing target instance before
            // it receives the extras.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(mainIntent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }else{
            // Reached only when videoid is absent, and forwards the show id alone.
            if (showid != null && showid != "" && showid != "null") {
                Log.v("FCM", "no type")
                Log.v("FCM", showid!!)
                mainIntent.putExtra("showid", showid)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(mainIntent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }else{
                // Unlike the two branches above, this one plays no fade transition.
                if (eventid != null && eventid != "" && eventid != "null") {
                    Log.v("FCM", "no type")
                    Log.v("FCM", eventid!!)
                    mainIntent.putExtra("eventid", eventid)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(mainIntent)
                }else{
                    // When no id is usable, the target starts without the task flags set above.
                    Log.v("FCM", "no type")
                    mainIntent.putExtra("", showid)
                    startActivity(mainIntent)

                }
            }
        }
        // Removes the posted notification whichever branch ran. A notification with another id
        // would stay.
        notificationManager.cancel(1032)
    }



}
