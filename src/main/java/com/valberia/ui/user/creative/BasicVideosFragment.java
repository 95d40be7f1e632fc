/*
 * Shows a list of videos in an autoplaying recycler view and reports each share or download to the
 * server. The autoplay mode and items come in through newInstance, are read back from the
 * arguments in onCreate, and are handed to the adapter in onCreateView. Playback follows the
 * fragment's lifecycle: started in onResume, paused in onPause and released in onDestroyView.
 * onVideoDownloaded posts the count and, on a status of 200, changes the row's Datum in place and
 * redraws that row.
 */
package com.valberia.ui.user.creative;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.arthurivanets.arvi.Config;
import com.arthurivanets.arvi.widget.PlayableItemsContainer;
import com.arthurivanets.arvi.widget.PlayableItemsRecyclerView;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.content.ShareContentDAO;
import com.valberia.responseModels.content.ContentShareResponse;
import com.valberia.responseModels.content.GetContentResponse;
import com.valberia.ui.user.creative.basic.BasicVideoItemsRecyclerViewAdapter;
import com.valberia.ui.user.creative.markers.PreCacheLinearLayoutManager;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video list of ContentVideoListingActivity: plays the videos one at a time as they come into
 * view, and reports each share or download of a video to the server, as ContentImageListingActivity
 * does for images.
 */
public class BasicVideosFragment extends Fragment {

    private PlayableItemsContainer.AutoplayMode autoplayMode = PlayableItemsContainer.AutoplayMode.ONE_AT_A_TIME;
    private ArrayList<GetContentResponse.Datum> items = new ArrayList<>();
    private PlayableItemsRecyclerView recyclerView;

    /** Both go in the arguments too, so a fragment that the system creates again keeps them. */
    public static BasicVideosFragment newInstance(PlayableItemsContainer.AutoplayMode autoplayMode, ArrayList<GetContentResponse.Datum> items) {
        BasicVideosFragment fragment = new BasicVideosFragment();
        fragment.autoplayMode = autoplayMode;
        fragment.items = items;
        Bundle arguments = new Bundle();
        arguments.putSerializable("autoplayMode", autoplayMode);
        arguments.putSerializable("items", items);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; the fields then
        // keep their defaults, ONE_AT_A_TIME and an empty list.
        if (getArguments() != null) {
            autoplayMode = (PlayableItemsContainer.AutoplayMode) getArguments().getSerializable("autoplayMode");
            items = (ArrayList<GetContentResponse.Datum>) getArguments().getSerializable("items");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_videos, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new PreCacheLinearLayoutManager(getActivity()));
        recyclerView.setAutoplayMode(autoplayMode);
        // Looping makes each video start again when it reaches its end.
        Config config = new Config.Builder().looping(true).build();
        recyclerView.setAdapter(new BasicVideoItemsRecyclerViewAdapter(this, requireActivity(), items, config));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView is assigned in onCreateView, which runs before onResume, so it is set here.
        recyclerView.startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The players are let go with the view; the next onCreateView builds a new recycler view.
        recyclerView.releasePlayback();
    }

    /**
     * Called by the adapter when a video has been downloaded for sharing (share) or for the
     * gallery: counts it on the server, then in the row (a share only once per video).
     */
    public void onVideoDownloaded(final int position, final boolean share) {
        final BaseActivity activity = (BaseActivity) getActivity();
        // When offline nothing is sent, no count changes and no error is shown.
        if (activity == null || !activity.isOnline()) {
            return;
        }
        // position must be a valid index into items, or get throws before any request is made.
        final GetContentResponse.Datum datum = items.get(position);
        ShareContentDAO dao = new ShareContentDAO();
        dao.setApi_token(AppPreferences.create(activity).getString("auth"));
        // The id is turned into text, so an id of 42 is sent as "42".
        dao.setPost_id(datum.getId() + "");
        dao.setType(share ? "share" : "download");
        RetrofitClient.getApiService().updateContentShareCount(dao).enqueue(new Callback<ContentShareResponse>() {

            @Override
            public void onFailure(Call<ContentShareResponse> call, Throwable t) {
                t.printStackTrace();
                // The reply can arrive after the fragment has left its activity, and getString
                // needs it attached, so the alert is skipped then.
                if (isAdded()) {
                    activity.showErrorAlert(getString(R.string.request_failure_msg));
                }
            }

            @Override
            public void onResponse(Call<ContentShareResponse> call, Response<ContentShareResponse> response) {
                if (!isAdded()) {
                    return;
                }
                ContentShareResponse body = response.body();
                // A missing body or status becomes 0. With a body but no status, no branch below
                // matches and nothing is shown.
                int status = body == null || body.getStatus() == null ? 0 : body.getStatus();
                if (body == null) {
                    activity.showErrorAlert(getString(R.string.server_not_responding));
                } else if (status == 400 || status == 401 || status == 500 || status == 404) {
                    activity.showErrorAlert(body.getMessage());
                } else if (status == 200) {
                    if (share) {
                        // A video already marked as shared keeps its count, even though the server
                        // was still told. For example, share 5 with isShare 0 becomes 6 and
                        // isShare 1; a second share leaves it at 6.
                        if (datum.getIsShare() != null && datum.getIsShare() != 0) {
                            return;
                        }
                        datum.setShare((datum.getShare() == null ? 0 : datum.getShare()) + 1);
                        datum.setIsShare(1);
                    } else {
                        // Downloads are counted every time, with no once-only flag.
                        datum.setDownload((datum.getDownload() == null ? 0 : datum.getDownload()) + 1);
                    }
                    // Redraws only the row at the position captured when the call was made.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        });
    }
}
