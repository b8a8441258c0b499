package com.torvavel.keep.lose.fit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

// to display single fragments inside the view pager
class SingleFragmentAdapter extends FragmentStatePagerAdapter {

    private Fragment currentFragment;// the fragment

    // initialization
    SingleFragmentAdapter(FragmentManager fm, Fragment currentFragment) {
        super(fm);
        this.currentFragment = currentFragment;
    }

    // necessary to update items
    @Override
    public int getItemPosition(Object object) {
        // Every object reports POSITION_NONE, so no page is reported as kept in place when the
        // data changes.
        return POSITION_NONE;
    }

    // getting item
    @Override
    public Fragment getItem(int position) {
        // Returns an instance of the fragment to display.
        switch (position) {
            // getCount is 1, so only position 0 exists and any other position gets null.
            case 0: return currentFragment;
            default: break;
        }

        return null;
    }

    @Override
    public int getCount() {
        return 1;// number of pages
    }
}
