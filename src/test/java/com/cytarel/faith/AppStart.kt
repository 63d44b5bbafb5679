/*
 * Starts the app's launcher activity under Robolectric with native graphics on a 411x891dp xxhdpi
 * screen, after LicenseStandIn and PlatformStandIn are started. It then draws the window to a PNG
 * and writes the activity's class name followed by every visible text.
 */
package com.cytarel.faith

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.LicenseStandIn
import standin.PlatformStandIn
import java.io.File

/**
 * The start (README): the app's launcher activity under Robolectric, with the stand-ins running;
 * saves target/app-start.png and the texts on screen in target/app-start.txt.
 * Run only when named: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        LicenseStandIn.start()
        PlatformStandIn.start()
        val context = RuntimeEnvironment.getApplication()
        // The activity is taken from the package manager's launch intent, so the test follows
        // whatever activity the manifest launches. setup() takes it to the resumed, visible state.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java),
            Intent(launch)
        ).setup().get()
        waitFor { true }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality argument of 100 does not change the image.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // An invisible view ends the walk for its whole subtree. A TextView adds its text, or
            // its hint when the text is blank.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank()))
                texts.add(view.text.ifBlank { view.hint }.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        File("target/app-start.txt").writeText("${activity.javaClass.name}\n" + texts.joinToString("\n") + "\n")
        println("app start: ${activity.javaClass.name}; target/app-start.png, target/app-start.txt")
    }
}
