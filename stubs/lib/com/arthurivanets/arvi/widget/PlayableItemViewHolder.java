/*
 * Stand-in for ARVI (com.arthurivanets.arvi), which no registry here serves: a list item that plays
 * the video at getUrl() in the first ExoPlayer PlayerView of its views, with an ExoPlayer made when
 * it starts and freed when it is released.
 */
package com.arthurivanets.arvi.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arthurivanets.arvi.Config;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayableItemViewHolder extends RecyclerView.ViewHolder {
    private final ViewGroup parent;
    private SimpleExoPlayer player;
    private String playerUrl;

    protected PlayableItemViewHolder(ViewGroup parent, View itemView) {
        super(itemView);
        this.parent = parent;
    }

    /** The address of the video this item plays, or null for none. */
    public abstract String getUrl();

    public abstract Config getConfig();

    /** The part of the item's height that the list shows, from 0 to 1. */
    public float getVisibleAreaRatio() {
        int height = itemView.getHeight();
        if (height <= 0 || itemView.getParent() == null) {
            return 0f;
        }
        int top = Math.max(itemView.getTop(), 0);
        int bottom = Math.min(itemView.getBottom(), parent.getHeight());
        return Math.max(bottom - top, 0) / (float) height;
    }

    public void start() {
        String url = getUrl();
        if (url == null) {
            release();
            return;
        }
        if (player == null || !url.equals(playerUrl)) {
            release();
            player = new SimpleExoPlayer.Builder(itemView.getContext()).build();
            player.setRepeatMode(getConfig().isLooping() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            PlayerView playerView = findPlayerView(itemView);
            if (playerView != null) {
                playerView.setPlayer(player);
            }
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            playerUrl = url;
        }
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            PlayerView playerView = findPlayerView(itemView);
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            player = null;
            playerUrl = null;
        }
    }

    /** True from start() until pause() or release(). */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    private static PlayerView findPlayerView(View view) {
        if (view instanceof PlayerView) {
            return (PlayerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PlayerView found = findPlayerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
