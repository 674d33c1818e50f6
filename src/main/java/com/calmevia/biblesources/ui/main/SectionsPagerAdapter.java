/*
 * Supplies LRActivity's ViewPager with two pages, login at position 0 and registration at 1, and
 * with their tab titles.
 */
package com.calmevia.biblesources.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmevia.biblesources.R;

/**
 * The two pages of LRActivity: login first, then registration.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TAB_TITLES = new int[]{R.string.tab_login, R.string.tab_registration};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the page on screen reaches the resumed state; the other page
        // stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets registration, and getCount limits positions to 0 and 1.
        if (position == 0) return new LoginFragment();
        return new RegistrationFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TAB_TITLES is indexed directly, so position must be below getCount.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
