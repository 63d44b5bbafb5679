/*
 * Shows a grid of categories fetched from a web service and opens a category screen when one is
 * tapped. onViewCreated shows a blocking progress dialog, binds the views, starts the request on
 * the IO dispatcher and builds the grid. The reply comes back on the main thread, which can only
 * run it after onViewCreated returns, so the adapter is already set when updateCategoryList or
 * displayErrorLayout runs. mInitialdata keeps the last non-empty list so onConfigurationChanged
 * can rebuild the grid for the new orientation without fetching again.
 */
package com.cytarel.faith.ui.category

import android.app.ProgressDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class CategoriesListingFragment : Fragment() {
    var title: String? = ""
    private var progressDialog: ProgressDialog? = null
    private var circleViewAdapter: CategoryCircleViewAdapter? = null
    private var mSelectedItem: AnimationItem? = null
    var rv_category_list: GridRecyclerView? = null
    var iv_errorimg: ImageView? = null
    var tv_errormsg: TypefacedTextViewRegular? = null
    /**
     * Last non-empty category list shown; stays null until a load succeeds with data, and
     * onConfigurationChanged does nothing while it is null.
     */
    internal var mInitialdata: List<CategoryModel.Category>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater
            .inflate(R.layout.fragment_categories, container, false)
        return view
    }

    /**
     * The cast requires the hosting activity to be MainActivity; the home toolbar is shown again
     * each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).makeHometoolbarVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog cannot be cancelled by the user, so it stays up until one of the result paths
        // in loadCategoryList calls hideProgressDialog.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()

        if (arguments != null) {
            // Title is only replaced when the argument is non-empty, so the default empty string
            // stays otherwise.
            if (requireArguments().getString("title")!!.isNotEmpty()) {
                title = requireArguments().getString("title")
            }
        }


        // Only the first entry, "Slide from bottom", is used as the grid's entry animation.
        mSelectedItem = getAnimationItems()[0]
        // this.view is already set here because onCreateView returned the inflated layout.
        rv_category_list = this.view?.findViewById<View>(R.id.rv_category_list) as GridRecyclerView
        iv_errorimg = this.view?.findViewById<View>(R.id.iv_errorimg) as ImageView
        tv_errormsg = this.view?.findViewById<View>(R.id.tv_errormsg) as TypefacedTextViewRegular
        loadCategoryList()

        setupRecyclerview()
    }

    /**
     * Loads a layout animation controller from the item's resource, sets it on the list, then
     * notifies and schedules it so the items animate on the next layout; a null item clears the
     * animation.
     */
    private fun runLayoutAnimation(
        recyclerView: RecyclerView?,
        animationItem: AnimationItem?
    ) {
        val context = recyclerView!!.context

        val controller = if (animationItem != null) AnimationUtils.loadLayoutAnimation(
            context,
            animationItem.resourceId
        ) else null


        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Three choices are built on each call, but only index 0 is read in this fragment.
     */
    private fun getAnimationItems(): Array<AnimationItem> {
        return arrayOf(
            AnimationItem(
                "Slide from bottom",
                R.anim.grid_layout_animation_from_bottom
            ),
            AnimationItem(
                "Scale",
                R.anim.grid_layout_animation_scale
            ),
            AnimationItem(
                "Scale random",
                R.anim.grid_layout_animation_scale_random
            )
        )
    }

    private fun setupRecyclerview() {

        // Column count depends on device and orientation: a tablet in portrait gets 4, a tablet in
        // landscape 6, anything else 3; the same count is passed to the item decoration so spacing
        // matches the grid.
        if (context != null && AppUtils.isTablet(
                context!!
            )
        ) {
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait
                rv_category_list?.layoutManager =
                    GridLayoutManager(TemplateApplication.currentContext, 4)
                rv_category_list?.addItemDecoration(
                    ItemDecorationAlbumColumns(
                        7,
                        4
                    )
                )
            } else {

                // In landscape
                rv_category_list?.layoutManager =
                    GridLayoutManager(TemplateApplication.currentContext, 6)
                rv_category_list?.addItemDecoration(
                    ItemDecorationAlbumColumns(
                        7,
                        6
                    )
                )
            }
        } else {
            rv_category_list?.layoutManager =
                GridLayoutManager(TemplateApplication.currentContext, 3)
            rv_category_list?.addItemDecoration(
                ItemDecorationAlbumColumns(
                    7,
                    3
                )
            )

        }

        // The adapter is built only when TemplateApplication.currentContext is non-null; otherwise
        // the grid has no adapter and the update calls on it do nothing.
        circleViewAdapter = TemplateApplication.currentContext?.let {
            CategoryCircleViewAdapter(
                it,
                object : CategoryCircleViewAdapter.itemClickListenerForCategory {

                    override fun onCategoryItemClickedForCircleView(position: Int) {
                        // Clears TemplateApplication.redirect before each navigation from a tap.
                        TemplateApplication.redirect=""
                        goToCategoryViewFragment(circleViewAdapter?.getItem(position))
                    }

                },
                true
            )
        }

        rv_category_list?.adapter = circleViewAdapter
    }

    /**
     * Passes the tapped category to the detail screen through the navigation bundle, using the
     * activity's nav host to find the controller.
     */
    private fun goToCategoryViewFragment(category: CategoryModel.Category?) {
        val bundle = Bundle()
        bundle.putString(
            "key",
            "${category?.category_icon};${category?.categoryid};${category?.category}"
        )
        bundle.putString("categoryTitle", category?.category)
        // Bundle.putString replaces an earlier value under the same name, so the destination
        // receives category?.key under "key".
        bundle.putString("key",category?.key)

       Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_categoryFragment_to_categoryViewFragment, bundle)



    }

    /**
     * Runs the request on the IO dispatcher; an IOException is turned into a null response so it
     * reaches the error path below instead of escaping the coroutine.
     */
    private fun loadCategoryList() {


        val cytarelApiService = ApiClient.createBase()
       lifecycleScope.launch(Dispatchers.IO){
           val response = try { cytarelApiService.GetTheme(
               GlobalAccessUtils.getAccessToken(),
               SharedPreferenceUtility.getUserId(),
               SharedPreferenceUtility.getCountryCode(),
               SharedPreferenceUtility.getPublisher_id(),
               "android-phone",
               SharedPreferenceUtility.getAdvertisingId(),
               SharedPreferenceUtility.getIpAddress(),
               SharedPreferenceUtility.getChannelId(),
               "8.322.1",
               SharedPreferenceUtility.getUserAgent()
           ) } catch (e: IOException) { null }
           // Only a successful reply with a body reaches this branch; it then shows either the
           // no-results message or the list.
           if (response != null && response.isSuccessful) {
               val categorymodel = response.body()
               if (categorymodel != null) {
                   withContext(Dispatchers.Main){
                       // An empty or missing list shows the no-results message instead of an empty grid.
                       if (categorymodel.data.isNullOrEmpty()) {
                           // No categories returned
                           val errormessage =
                               getString(com.cytarel.faith.R.string.no_results_found)
                           displayErrorLayout(errormessage)
                           hideProgressDialog()
                       } else {
                           // Kept so the list can be refilled after a configuration change.
                           mInitialdata = categorymodel.data
                           categorymodel.data?.let { updateCategoryList(it) }
                       }
                   }
               }

           }
           // Covers every case the branch above skips (no response, a non-success status, or a
           // null body), so exactly one of the two branches updates the screen.
           if (response == null || !response.isSuccessful || response.body() == null) {
               withContext(Dispatchers.Main) {
                   displayErrorLayout(getString(R.string.no_results_found))
                   hideProgressDialog()
               }
           }
       }




    }

    /**
     * Replaces the adapter contents with the given list, replays the entry animation, hides the
     * grid if nothing was added, and always dismisses the progress dialog.
     */
    internal fun updateCategoryList(categoryModelArrayList: List<CategoryModel.Category>) {
        circleViewAdapter?.clearAll()
        circleViewAdapter?.addAll(categoryModelArrayList)
        circleViewAdapter?.notifyDataSetChanged()
        runLayoutAnimation(rv_category_list, mSelectedItem)
        if (circleViewAdapter != null && circleViewAdapter!!.isEmpty()) {
            rv_category_list?.visibility = View.GONE
        }
        hideProgressDialog()
    }

    /**
     * Swaps the grid for the error image and message; it leaves the progress dialog alone, so
     * callers hide it themselves.
     */
    internal fun displayErrorLayout(message: String) {
        rv_category_list?.visibility = View.GONE
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg?.visibility = View.VISIBLE
        tv_errormsg?.text = message
    }

    override fun onPause() {
        super.onPause()
    }


    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * Dismisses only when showing, so repeated calls from several paths are harmless.
     */
    fun hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }
    /**
     * Called when the activity handles the change itself instead of being recreated. The adapter
     * is detached, the layout manager and adapter are rebuilt for the new orientation (for example
     * from 4 to 6 columns on a tablet turned to landscape), and the saved list is added back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mInitialdata?.let {

            rv_category_list?.adapter = null
            setupRecyclerview()
            updateCategoryList(it)


        }


    }
}
