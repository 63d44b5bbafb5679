package com.cytarel.faith.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The application class: app-wide state lives in its companion, as the screens read it.
 */
class TemplateApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        currentContext = applicationContext
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
    }

    companion object {
        @JvmField
        var currentContext: Context? = null

        @JvmField
        var currentActivity: Activity? = null

        @JvmStatic
        fun getCurrentContext(): Context? = currentContext

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity
    }
}
