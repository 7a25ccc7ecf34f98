/*
 * Pages a list of fragments with titles and keeps video playback on the visible page only. When
 * the primary page changes, setPrimaryItem pauses the page held in player. If the new page
 * implements VideoVisibilityCallback, it becomes player and is resumed. getPlayer returns that
 * current page, or null when the primary page does not play video.
 */
package com.hw.okm.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hw.okm.video.qiniu.VideoVisibilityCallback;

import java.util.List;

public class BaseVpAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;
    private VideoVisibilityCallback player;

    public VideoVisibilityCallback getPlayer() {
        return player;
    }

    public BaseVpAdapter(@NonNull FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages. getPageTitle does not check its list, so titles
        // needs at least as many entries as fragments.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The comparison is by reference, so repeated calls while the same page stays primary
        // neither pause nor resume anything.
        if (getPlayer() != object) {

            if (player != null) {
                player.pauseVideo();
            }

            // A page that does not implement the callback clears player, so the paused page is
            // resumed when it becomes primary again.
            if (object instanceof VideoVisibilityCallback) {
                player = (VideoVisibilityCallback) object;
                player.resumeVideo();
            } else {
                player = null;
            }

        }

        super.setPrimaryItem(container, position, object);
    }

}
