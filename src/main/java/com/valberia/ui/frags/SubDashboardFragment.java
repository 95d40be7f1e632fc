/*
 * Shows a dashboard grid of eight square cards and routes each tap to another screen, a newsletter
 * link fetched from the server, or another installed app. setupViews creates the stored
 * preferences and sizes every card to a third of the screen width. It must run before any tap
 * reaches fetchNewsLetter, which reads the auth token from those preferences. A newsletter tap,
 * once the network check passes, posts the token through Retrofit and opens the first returned
 * post URL in whatever app handles it. Card clicks arrive through onClicks, which the binding
 * class wires to each card.
 */
package com.valberia.ui.frags;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valberia.R;
import com.valberia.dao.content.GetContentDAO;
import com.valberia.responseModels.NewsLetterResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.BaseFragment;
import com.valberia.ui.user.CreateCompainActivity;
import com.valberia.ui.user.creative.CreativeLinksActivity;
import com.valberia.ui.user.ufragment.AllPosterFragment;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubDashboardFragment extends BaseFragment {

    /**
     * Asks the package manager for the package's info. The call throws NameNotFoundException when
     * no package with that name is installed; that exception is swallowed, so the method falls
     * through to false. The GET_ACTIVITIES flag only adds detail, and presence alone decides the
     * result.
     */
    private boolean isAppInstalled(String appName) {
         PackageManager pm = getActivity().getPackageManager();
         try {
             pm.getPackageInfo(appName,PackageManager.GET_ACTIVITIES);
             return true;
     }
     catch (PackageManager.NameNotFoundException e) {
    }
         return false; }

    private void fetchNewsLetter(){
        try {
            // The dialog is shown before the request is queued and dismissed first in both
            // callbacks, so every path that reaches a callback closes it.
            showProgressDialog();
            Call<NewsLetterResponse> call = RetrofitClient.getApiService().getNewsLetter(createContentDao());
            // enqueue runs the request off the main thread and delivers the callbacks back on it,
            // which is why the UI calls inside are allowed.
            call.enqueue(new Callback<NewsLetterResponse>() {
                @Override
                public void onResponse(Call<NewsLetterResponse> call, Response<NewsLetterResponse> response) {
                    dismissProgressDialog();
                    // A null body covers non-2xx HTTP replies, whose content Retrofit does not
                    // parse into the model, and those end in the generic server error alert.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // Only the first entry is used, and an empty list gives a toast
                            // instead.
                            if(response.body().getData().size()>0){
                                // Spaces are percent-encoded so the whole path survives Uri.parse;
                                // for example, "files/news letter.pdf" becomes
                                // "files/news%20letter.pdf". All other characters pass through
                                // unchanged.
                                String url =response.body().getData().get(0).getPostUrl().replace(" ","%20");
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse (url));
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                            }
                        } else if (response.body().getStatus() == 400 || response.body().getStatus() == 401||response.body().getStatus() == 500||response.body().getStatus() == 404) {
                            // Shows the server's message for these four error codes. Any other
                            // status, such as 403, leaves nothing on screen beyond the dismissed
                            // dialog.
                            showErrorAlert(response.body().getMessage());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<NewsLetterResponse> call, Throwable t) {
                    // getString needs the fragment to be attached, so a failure that arrives after
                    // the fragment has gone throws here and is only logged.
                    try {
                        dismissProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * Builds the request body from the token stored under "auth". preferences stays null until
     * setupViews runs, so this must not be called earlier.
     */
    private GetContentDAO createContentDao() {
        GetContentDAO getContentDAO = new GetContentDAO();
        getContentDAO.setApi_token(preferences.getString("auth"));
        return getContentDAO;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_dashboard;
    }

    CardView cdTask;
    CardView cvTimeline;
    CardView cvContent;
    CardView cvLive;
    CardView cvCreatePoster;
    CardView cvNews;
    CardView cvSandesh;
    CardView cvSuggestion;

    //----------Variables
    private AppPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupViews() {
        // Preferences are created here rather than in onCreate, so the token lookup in
        // createContentDao works only after this method has run.
        preferences = AppPreferences.create(getActivity());
        // Each card becomes a square a third of the screen wide, and integer division drops the
        // remainder; for example, a screenWidth of 1080 or 1081 both give 360 by 360 pixels. The
        // cast requires each card's parent to be a LinearLayout. The returned params object is
        // edited in place, so the new size takes effect when the view is next laid out, without a
        // setLayoutParams call. The card fields must already be set by the binding class, or
        // getLayoutParams throws a NullPointerException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cdTask.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvTimeline.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvContent.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvLive.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvCreatePoster.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvNews.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvSandesh.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;

        params = (LinearLayout.LayoutParams) cvSuggestion.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;
    }

    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.cd_task:
                Intent intent= new Intent( getContext(), TaskActivity.class);
                intent.putExtra("redirectType",false);
                startActivity(intent);
                break;
            case R.id.cd_timeline:
                startActivity(new Intent(getActivity(), AllFeedsFragment.class));
                break;
            case R.id.cd_content:
                startActivity(new Intent(getActivity(), CreativeLinksActivity.class));
                break;
            case R.id.cd_live:
                Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                break;

            case R.id.cd_create_poster:
                startActivity(new Intent(getActivity(), AllPosterFragment.class));
                break;
            case R.id.cd_newsLetter:
                if (checkNetwork(true)){
                    fetchNewsLetter();
                }
                break;
            case R.id.cd_congres_sandesh:
                // When the package is installed, its named splash activity is started through an
                // explicit component; otherwise the store listing for that package is opened.
                if (isAppInstalled("com.aicc")) {
                    Intent intent1= new Intent();
                    intent1 .setComponent(new ComponentName("com.aicc","com.aicc.activity.SplashActivity"));
                    startActivity(intent1);
                } else {
                    try {
                        // The market: scheme needs an installed store app to handle it. When none
                        // is installed, ActivityNotFoundException leads to the same listing over
                        // https, which a browser can open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.aicc")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.aicc")));
                    }
                }
                break;
            case R.id.cd_suggestion:
                // The extras mark the opened screen as a suggestion and set its location label.
                startActivity(new Intent(getActivity(), CreateCompainActivity.class).putExtra("tag", "Suggestion").putExtra("location_title","Suggestion Location"));
                break;
        }
    }

}
