/*
 * Fetches the user's content list from the server and shows the items that are not images in a
 * video fragment, or shows an offline panel when there is no connection. initViews reads
 * preferences and checks connectivity; when online it starts the request through
 * setupProgressDialog. The callback hides the progress dialog and, on status 200, passes the data
 * to showVideoFragment, which filters it and places a BasicVideosFragment into the container.
 * Other listed statuses and request failures appear as error alerts, and the retry handler repeats
 * the same online/offline check. Views are looked up once and kept in viewCache.
 */
package com.valberia.ui.user.creative

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.arthurivanets.arvi.widget.PlayableItemsContainer
import com.valberia.R
import com.valberia.base.BaseActivity
import com.valberia.dao.content.GetContentDAO
import com.valberia.responseModels.content.GetContentResponse
import com.valberia.utils.AppPreferences
import com.valberia.utils.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContentVideoListingActivity : BaseActivity() {

    /**
     * Created on first use in getCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Must be set in initViews before any request, because buildContentRequest reads it and an
     * unset lateinit throws.
     */
    private lateinit var appPreferences: AppPreferences


    /**
     * A null or empty list shows a toast instead of a fragment.
     */
    private fun showVideoFragment(datumArrayList: List<GetContentResponse.Datum>?) {
        if (datumArrayList !== null && !datumArrayList.isEmpty()) {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            // Keep everything that is not an image
            val videoList: ArrayList<GetContentResponse.Datum> = ArrayList()
            for (i in 0 until datumArrayList.size) {
                // The match ignores case, so for types [video, Image, audio] only the two items
                // video and audio are passed on.
                if (!datumArrayList[i].type.equals ("image", ignoreCase = true)) {
                    videoList.add(datumArrayList[i])
                }
            }
            Log.e("size is ", " : " + videoList.size)
            val basicVideosFragment: BasicVideosFragment =
                BasicVideosFragment.newInstance(
                    PlayableItemsContainer.AutoplayMode.ONE_AT_A_TIME,
                    videoList
                )
            // Because onBackPressed calls finish after super, a back press still closes the
            // activity even with this transaction on the back stack.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.container, basicVideosFragment,"videoFragment").commit()
        }else{
            Toast.makeText(
                this,
                "No Content Data Available",
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    /**
     * Shows the progress dialog and enqueues the content request; Retrofit on Android delivers the
     * callback on the main thread, so it can touch views directly.
     */
    private fun setupProgressDialog() {
        try {
            showProgressDialog()
                RetrofitClient.getApiService().getAllContent(buildContentRequest())
                    .enqueue(object : Callback<GetContentResponse> {
                        override fun onFailure(call: Call<GetContentResponse>, t: Throwable) {
                            try {
                                hideProgressDialog()
                                t.printStackTrace()
                                showErrorAlert(getString(R.string.request_failure_msg))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onResponse(
                            call: Call<GetContentResponse>,
                            response: Response<GetContentResponse>
                        ) {
                            hideProgressDialog()
                            val apiResponse = response.body()
                            // Retrofit leaves the body null for non-2xx HTTP responses too, so
                            // those cases also report that the server is not responding.
                            if (apiResponse == null) {
                                showErrorAlert(getString(R.string.server_not_responding))
                                return
                            }
                            // Branches on the status field inside the body, not the HTTP code; any
                            // other status shows nothing once the dialog is hidden.
                            when (apiResponse.status) {
                                200 -> {//SUCCESS
                                    showVideoFragment(apiResponse.data)
                                }
                                400 -> {//BADREQUEST
                                    showErrorAlert(apiResponse.message)
                                }
                                401 -> {//UNAUTHORIZED
                                    showErrorAlert(apiResponse.message)
                                }
                                500 -> {//ERROR
                                    showErrorAlert(apiResponse.message)
                                }
                                404 -> {//NOT FOUND
                                    showErrorAlert(apiResponse.message)
                                }
                            }
                        }
                    })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The token is whatever string preferences hold under "auth".
     */
    private fun buildContentRequest(): GetContentDAO {
        return GetContentDAO ().apply {
            api_token = appPreferences.getString("auth")
        }
    }


    override fun getLayoutResId() = R.layout.activity_content_listing

    /**
     * A null from findViewById is stored, but a cached null counts as a miss, so missing ids are
     * looked up again on every call.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()
        var returnedView = viewCache!![resId]
        if (returnedView == null) {
            returnedView = findViewById(resId)
            viewCache!![resId] = returnedView
        }
        return returnedView
    }

    /**
     * Called from BaseActivity; the preferences must be created before setupProgressDialog builds
     * its request.
     */
    override fun initViews() {
        appPreferences = AppPreferences.create(this)


        if (isOnline) {
            val container = getCachedView(R.id.container) as FrameLayout
            container.setVisibility(View.VISIBLE)

            val linearNoInternet = getCachedView(R.id.linearNoInternet) as LinearLayout
            linearNoInternet.setVisibility(View.GONE)
            setupProgressDialog()
        }else{

            val container = getCachedView(R.id.container) as FrameLayout
            container.setVisibility(View.GONE)

            val linearNoInternet = getCachedView(R.id.linearNoInternet) as LinearLayout
            linearNoInternet.setVisibility(View.VISIBLE)
        }

        val ivBack = getCachedView(R.id.ivBack) as ImageView
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Dispatches on the clicked view's id, and ids not listed are ignored; the retry branch
     * repeats the online/offline switch from initViews, so when online each tap sends a new
     * request.
     */
    fun onClickListener(view: View) {
        when (view.id) {

            R.id.btnLogin ->  finish()

            R.id.tvRetry -> {

                if (isOnline) {
                    val container = getCachedView(R.id.container) as FrameLayout
                    container.setVisibility(View.VISIBLE)

                    val linearNoInternet = getCachedView(R.id.linearNoInternet) as LinearLayout
                    linearNoInternet.setVisibility(View.GONE)
                    setupProgressDialog()
                }else{

                    val container = getCachedView(R.id.container) as FrameLayout
                    container.setVisibility(View.GONE)

                    val linearNoInternet = getCachedView(R.id.linearNoInternet) as LinearLayout
                    linearNoInternet.setVisibility(View.VISIBLE)
                }
            }

        }
    }

}
