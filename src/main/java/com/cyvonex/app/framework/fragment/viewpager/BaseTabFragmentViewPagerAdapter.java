/*
 * Keeps each page's fragment alive in a ViewPager and toggles it with show and hide instead of
 * detaching or destroying it. instantiateItem and destroyItem queue their operations into one
 * lazily opened FragmentTransaction. finishUpdate commits that transaction synchronously and
 * clears it, so each batch of pager callbacks lands in a single commit. Fragments are looked up by
 * a tag built from the container id and the item id, and itemFragments records the fragment last
 * placed at each position. setPrimaryItem tracks the visible page and moves menu visibility and
 * the user-visible hint onto it.
 */
package com.cyvonex.app.framework.fragment.viewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import unnamed.Logger;

public abstract class BaseTabFragmentViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "BaseTabFragmentViewPagerAdapter";

    public FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction;
    public Fragment currentPrimaryItem;
    public SparseArray<Fragment> itemFragments;

    public BaseTabFragmentViewPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.itemFragments = new SparseArray<>();
    }

    public abstract Fragment getItem(int position);

    /**
     * Returns the item's ID, which is its position by default.
     * Override this method when IDs differ from positions.
     *
     * @param position The position of item.
     */
    public int getItemId(int position) {
        return position;
    }

    /**
     * The tag joins the container view id and the item id; for example, view id 7 and item 3 give
     * "vk:android:switcher:7:3". It must stay stable so findFragmentByTag can find the same
     * fragment on a later call.
     */
    public static String makeFragmentTag(int viewId, int itemId) {
        return "vk:android:switcher:" + viewId + ":" + itemId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The transaction is opened on first use and shared with destroyItem until finishUpdate
        // commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final int itemId = getItemId(position);
        final String tag = makeFragmentTag(container.getId(), itemId);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment found by tag was added earlier and possibly hidden by destroyItem, so it is
        // shown again rather than added a second time.
        if (fragment != null) {
            Logger.d(TAG, "Attaching item @" + position + " #" + itemId + ": f=" + fragment);
            currentTransaction.show(fragment);

        } else {
            fragment = getItem(position);
            Logger.d(TAG, "Adding item @" + position + " #" + itemId + ": f=" + fragment);
            currentTransaction.add(container.getId(), fragment, tag);
        }

        // Every page except the current primary one starts with its menu and hint off;
        // setPrimaryItem turns them on for the page in view.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        final Fragment oldFragment = itemFragments.get(position);
        // If a different fragment was recorded for this position, for example after getItemId maps
        // the position to a new id, the stale one is removed in the same transaction.
        if (fragment != oldFragment) {
            itemFragments.put(position, fragment);
            if (oldFragment != null) {
                currentTransaction.remove(oldFragment);
            }
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final Fragment oldFragment = itemFragments.get(position);
        // The record is dropped, and the recorded fragment removed, only when it differs from the
        // fragment being destroyed; the passed fragment itself stays recorded and is only hidden.
        if (oldFragment != object) {
            itemFragments.remove(position);
            if (oldFragment != null) {
                currentTransaction.remove(oldFragment);
            }
        }

        // Just hide the detached fragment.
        Fragment fragment = (Fragment) object;
        currentTransaction.hide(fragment);
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The queued operations run immediately, even after state is saved. Clearing the field
            // makes the next instantiateItem or destroyItem begin a fresh transaction.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
