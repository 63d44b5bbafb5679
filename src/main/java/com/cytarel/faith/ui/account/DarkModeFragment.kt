/*
 * A bottom sheet that lets the user choose automatic, forced dark or forced light theme. onAttach
 * stores the MainActivity, whose "settings" preferences keep the chosen mode under "theme_mode";
 * onViewCreated reads that value to show one of three tick marks. Each row's click passes a
 * keyword to switchDarkMode, which maps it to an AppCompatDelegate night mode, saves it, applies
 * it app-wide and dismisses the sheet; the handler then pops the navigation back stack. onDetach
 * clears the activity reference.
 */
package com.cytarel.faith.ui.account

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity

class DarkModeFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach; every preference read and write goes through it, so
     * they do nothing while the fragment is detached.
     */
    var contextFragment: MainActivity? = null

    private var iv_close_bottom: ImageView? = null
    private var tvAuto: TypefacedTextViewSemiBold? = null

    private var ivTick: ImageView? = null
    private var ivTickOn: ImageView? = null
    private var ivTickOff: ImageView? = null

    private var llON: LinearLayout? = null
    private var llOFF: LinearLayout? = null
    private var llAuto: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dark_mode_fragment,
            container,
            false
        );

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refreshes the localized strings before the labels below read LanguageChanges.auto, on
        // and off.
        LanguageChanges.initializeLanguageKeywords()
        val contextFragment = requireActivity() as MainActivity
        contextFragment.makeHometoolbarBarGone()

        iv_close_bottom = requireView().findViewById(R.id.iv_close_bottom)
        ivTick = requireView().findViewById(R.id.ivTick)
        ivTickOn = requireView().findViewById(R.id.ivTickOn)
        ivTickOff = requireView().findViewById(R.id.ivTickOff)
        llON = requireView().findViewById(R.id.llON)
        llOFF = requireView().findViewById(R.id.llOFF)
        llAuto = requireView().findViewById(R.id.llAuto)
        tvAuto = requireView().findViewById(R.id.tvAuto)
        tvAuto?.text = LanguageChanges.auto
        requireView().findViewById<TypefacedTextViewSemiBold>(R.id.tvOn).text = LanguageChanges.on
        requireView().findViewById<TypefacedTextViewSemiBold>(R.id.tvOff).text = LanguageChanges.off


        val prefs = this.contextFragment?.getSharedPreferences("settings", AppCompatActivity.MODE_PRIVATE)
        // Falls back to following the system when nothing has been saved. If prefs is null,
        // themeMode is null, matches neither constant and falls to else, which shows the
        // light-mode tick.
        val themeMode = prefs?.getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Each branch leaves exactly one tick visible; any stored value other than the two named
        // modes, including MODE_NIGHT_NO, shows the off tick.
        when (themeMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                ivTick?.visibility = View.VISIBLE
                ivTickOn?.visibility = View.GONE
                ivTickOff?.visibility = View.GONE
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                ivTick?.visibility = View.GONE
                ivTickOn?.visibility = View.VISIBLE
                ivTickOff?.visibility = View.GONE
            }
            else -> {
                ivTick?.visibility = View.GONE
                ivTickOn?.visibility = View.GONE
                ivTickOff?.visibility = View.VISIBLE
            }
        }

        iv_close_bottom?.setOnClickListener {
            findNavController().popBackStack()
        }

        // The tick layout set here is the same one the initial when uses for
        // MODE_NIGHT_FOLLOW_SYSTEM, so it matches what the sheet shows when reopened after this
        // choice.
        llAuto?.setOnClickListener {
            switchDarkMode("AUTO")
            ivTick?.visibility = View.VISIBLE
            ivTickOn?.visibility = View.GONE
            ivTickOff?.visibility = View.GONE
            findNavController().popBackStack()
        }

        llON?.setOnClickListener {
            switchDarkMode("ON")
            ivTick?.visibility = View.GONE
            ivTickOn?.visibility = View.VISIBLE
            ivTickOff?.visibility = View.GONE
            findNavController().popBackStack()
        }

        llOFF?.setOnClickListener {
            switchDarkMode("OFF")
            ivTick?.visibility = View.GONE
            ivTickOn?.visibility = View.GONE
            ivTickOff?.visibility = View.VISIBLE
            findNavController().popBackStack()
        }
    }


    /**
     * The keyword must match exactly: "AUTO" follows the system, "ON" forces dark, and any other
     * text, such as "OFF" or lowercase "on", forces light.
     */
    fun switchDarkMode(isDarkMode: String) {
        val mode: Int = when (isDarkMode) {
            "AUTO" -> {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            "ON" -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            else -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        val prefs =
            contextFragment?.getSharedPreferences("settings", AppCompatActivity.MODE_PRIVATE)
        prefs?.edit()?.putInt("theme_mode", mode)?.apply()
        // setDefaultNightMode applies to the whole app and can recreate running activities; saving
        // the preference first means the stored value already matches when that happens.
        AppCompatDelegate.setDefaultNightMode(mode)
        dismiss()

    }

    /**
     * The cast makes any host Activity that is not a MainActivity throw ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        };
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }


}
