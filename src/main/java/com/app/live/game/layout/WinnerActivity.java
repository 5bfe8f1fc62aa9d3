/*
 * Shows two WinnerFragment pages in swipeable tabs and opens on the second one. The ViewPager and
 * the TabLayout are linked by listeners in both directions: a swipe moves the tab indicator, and a
 * tab tap moves the pager. After setup, the tabs' text views get a custom font from assets, and
 * the back icon acts like the back key.
 */
package com.app.live.game.layout;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;

public class WinnerActivity extends BaseActivity {

    @BindView(R.id.winners_tabs)
    TabLayout tabLayout;

    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.back)
    ImageView back;

    private WinnerPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        ButterKnife.bind(this);

        pagerAdapter = new WinnerPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        // Both listeners are needed; this one keeps tabs in step with swipes, and the next keeps
        // the pager in step with tab taps.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Index 1 is the second page, the one built with WinnerFragment.newInstance(1).
        mViewPager.setCurrentItem(1);

        styleTabFonts();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });
    }


    private void styleTabFonts() {
        // Child 0 of the TabLayout is taken as the strip holding one view per tab; each tab view's
        // TextView children get the font.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // createFromAsset runs once for each TextView found, with the path relative to
                    // the assets folder.
                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
                    ((TextView) tabViewChild).setTypeface(font);
                }
            }
        }
    }

    public class WinnerPagerAdapter extends FragmentPagerAdapter {

        public WinnerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to argument 0 and any other position to 1; with a count of 2, that
            // covers positions 0 and 1.
            if (position == 0) {
                return WinnerFragment.newInstance(0);
            } else {
                return WinnerFragment.newInstance(1);
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages; FragmentPagerAdapter keeps the fragments it creates in the
            // FragmentManager and reuses them.
            return 2;
        }
    }

}
