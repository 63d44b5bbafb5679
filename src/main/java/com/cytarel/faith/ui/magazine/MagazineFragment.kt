/*
 * Shows the list of magazines on a screen that is blocked until the list arrives. onViewCreated
 * sets up the toolbar, a progress dialog and the adapter. getMagazineList then fetches on
 * Dispatchers.IO within the view's lifecycle scope and, on the main thread, closes the dialog and
 * either fills the adapter or shows the error views. A tap's position is resolved against
 * magazineList, so that list must match the adapter's contents. The download dialog can open the
 * issue's url in a browser or raise a login alert that navigates to the login screen.
 */
package com.cytarel.faith.ui.magazine

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.MagazineDownloadDialog
import com.cytarel.faith.databinding.FragmentMagazinesBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.ui.magazine.adapter.MagazineList_adapter
import com.cytarel.faith.ui.magazine.adapter.itemClickListener
import com.cytarel.faith.ui.magazine.model.MagazineModel
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The magazines (magazine/list) as a grid of covers, three to a row. A tapped cover opens the
 * download dialog, which downloads the issue or opens the copy already downloaded.
 */
class MagazineFragment : Fragment() {
    /**
     * The binding is valid only between onCreateView and onDestroyView, and the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentMagazinesBinding? = null
    private val binding get() = _binding!!
    private var progressDialog: ProgressDialog? = null
    private var magazineAdapter: MagazineList_adapter? = null
    /**
     * The list is kept next to the adapter so that a tap's position can be turned back into a
     * magazine. It is replaced only when the answer is non-empty.
     */
    private var magazineList: List<MagazineModel> = ArrayList()
    /**
     * The dialog is held so that the login alert can close it before navigating.
     */
    private var magazineAlertDialog: MagazineDownloadDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMagazinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // The dialog cannot be cancelled, so the screen stays blocked until the request ends or
        // the view is destroyed.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        binding.tvTitle.text = LanguageChanges.magazines
        binding.ivSort.visibility = View.GONE
        binding.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The back arrow is mirrored for right-to-left languages, and a null setting is treated as
        // left-to-right.
        if (SharedPreferenceUtility.isSelectedLanguageRTL() == true) {
            binding.ivBack.scaleX = -1.0f
        }
        binding.ivErrorimg.visibility = View.GONE
        binding.tvErrormsg.visibility = View.GONE

        // When no screen width has been saved, the display's pixel width is used instead.
        magazineAdapter = MagazineList_adapter(requireContext(), object : itemClickListener {
            override fun onItemClicked(pos: Int) {
                // Negative positions, such as -1 from a removed row, are ignored.
                if (pos >= 0) showMagazineDialog(magazineList[pos], pos)
            }
        }, true, false, SharedPreferenceUtility.screenWidth ?: resources.displayMetrics.widthPixels)
        binding.rvMagazineList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvMagazineList.adapter = magazineAdapter
        getMagazineList()
    }

    private fun getMagazineList() {
        val apiService = ApiClient.create()
        // The coroutine is tied to viewLifecycleOwner, so it is cancelled when the view goes away,
        // and a late answer does not reach the binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Any exception, including a lost connection, becomes a null response and ends in the
            // same error view as an empty list.
            val response = try { apiService.getMagazinelist(
                TemplateApplication.getAppToken(), SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(), "android-phone",
                SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(), "8.322.1", SharedPreferenceUtility.getUserAgent()
            ) } catch (e: Exception) { null }
            // A non-2xx answer, a missing body and a null data list all count as no data.
            val data = if (response?.isSuccessful == true) response.body()?.data else null
            withContext(Dispatchers.Main) {
                // The dialog closes on every outcome, before either the grid or the error is
                // shown.
                progressDialog?.dismiss()
                // An empty list is handled like a failure: data of size 0 shows no_data_found
                // rather than an empty grid.
                if (!data.isNullOrEmpty()) {
                    magazineList = data
                    // The adapter is cleared first, so a repeated load replaces the covers instead
                    // of appending to them.
                    magazineAdapter?.clearAll()
                    magazineAdapter?.addAll(data.toMutableList())
                } else {
                    displayErrorLayout(LanguageChanges.no_data_found)
                }
            }
        }
    }

    private fun displayErrorLayout(msg: String?) {
        // Only the grid is hidden; the error image and message take its place.
        binding.rvMagazineList.visibility = View.GONE
        binding.ivErrorimg.visibility = View.VISIBLE
        binding.tvErrormsg.text = msg
        binding.tvErrormsg.visibility = View.VISIBLE
    }

    private fun showMagazineDialog(magazine: MagazineModel, position: Int) {
        // The two nulls and the position go to MagazineDownloadDialog unchanged, and the trailing
        // lambda opens the login-or-register alert.
        val dialog = MagazineDownloadDialog(
            requireActivity(),
            null,
            null,
            magazine,
            position,
            object : MagazineDownloadDialog.OnDownloadClick {
                override fun onDownloadButtonClick(homelistShow: HomeListShow) {
                    // The magazine's url is handed to any app that can browse it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(homelistShow.url)).addCategory(Intent.CATEGORY_BROWSABLE))
                }
            },
            { showLoginOrRegisterAlert(LanguageChanges.login_register_message.toString()) }
        )
        magazineAlertDialog = dialog
        dialog.isCancelable = true
        dialog.show(parentFragmentManager, dialog.tag)
    }

    private fun showLoginOrRegisterAlert(message: String) {
        val alert = LoginRegisterAlert(
            requireActivity(),
            message,
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                // This handler, not the neutral one, closes the download dialog and then opens the
                // login screen.
                override fun onLoginRegisterNegativeClick() {
                    magazineAlertDialog?.dismiss()
                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                        .navigate(MagazineFragmentDirections.actionMagazineFragmentToLoginFragment())
                }
            },
            object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                override fun onLoginRegisterNeutralClick() {
                }
            }, true
        )
        // A transparent window background lets the alert's own layout draw its shape.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.setCancelable(true)
        alert.show()
    }

    override fun onDestroyView() {
        // The dialog is also closed here for the case where the view goes away before the request
        // finishes. The coroutine is cancelled then, so its own dismiss would not run.
        progressDialog?.dismiss()
        // The binding is released here, and it must not be used after this point.
        _binding = null
        super.onDestroyView()
    }
}
