package tmpshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.waitFor
import com.cytarel.faith.ui.homeScreen.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Shot {
    @Test
    fun shot() {
        val activity = launchApp()
        waitFor { (activity.currentFragment() as? HomeFragment)?.binding?.rvCategoriesHomeList?.adapter?.itemCount ?: 0 > 0 }
        val t0 = System.currentTimeMillis(); waitFor { System.currentTimeMillis() - t0 > 3000 }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View, d: Int) {
            if (view.visibility != View.VISIBLE) return
            texts.add(" ".repeat(d) + view.javaClass.simpleName + (if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else "") + (if (view is TextView) " '" + view.text + "'" else "") + " ${view.width}x${view.height}")
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), d + 1)
        }
        collect(root, 0)
        File("target/home.txt").writeText(texts.joinToString("\n"))
    }
}
