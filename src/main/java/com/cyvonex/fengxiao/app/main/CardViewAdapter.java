/*
 * Pager adapter that serves fragments from a caller-supplied list, which it holds by reference.
 */
package com.cyvonex.fengxiao.app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CardViewAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;


    public CardViewAdapter(@NonNull FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the pager shows no pages.
        int size = 0;
        if (fragments != null) {
            size = fragments.size();
        }
        return size;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Has no null or bounds check and relies on the pager asking only for positions below
        // getCount.
        return fragments.get(position);
    }
}
