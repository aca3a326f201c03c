/*
 * Serves quiz content fragments to a FragmentPagerAdapter straight from the list given to the
 * constructor: getItem returns the existing fragment at that index instead of creating one, and
 * getCount reads the list's current size.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;

import java.util.List;

public class QuizPageAdapter extends FragmentPagerAdapter {

    public List<QuizFragmentContent> fragments;
    public QuizPageAdapter(FragmentManager fm, List<QuizFragmentContent> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    public List<QuizFragmentContent> getFragments(){
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public QuizFragmentContent getItem(int i) {
        return fragments.get(i);
    }
}
