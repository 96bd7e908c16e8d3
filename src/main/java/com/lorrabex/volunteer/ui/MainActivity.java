/*
 * On first start, onCreate adds both fragments under fixed tags with the "my" fragment hidden.
 * After recreation it finds them again by those tags and recolors the tab that was visible.
 * selectTab and markTab keep fragment visibility and tab colors in step, and the publish button
 * routes by login state.
 */
package com.lorrabex.volunteer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.ui.main.MainFragment;
import com.lorrabex.volunteer.ui.my.MyFragment;
import com.lorrabex.volunteer.ui.sent.SentInfoActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;

/**
 * The launcher: the home tab and the "我的" tab, each added once and switched by show/hide, and
 * the publish entry between them.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_MY = "my";

    private TextView mTvTabHome;
    private TextView mTvTabMy;
    private Fragment mMainFragment;
    private Fragment mMyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTvTabHome = (TextView) findViewById(R.id.tv_tab_home);
        mTvTabMy = (TextView) findViewById(R.id.tv_tab_my);

        FragmentManager fm = getSupportFragmentManager();
        // After a recreation, the FragmentManager has already restored both fragments. Finding
        // them by tag reuses them, while creating new ones here would stack duplicates in fl_main.
        mMainFragment = fm.findFragmentByTag(TAG_HOME);
        mMyFragment = fm.findFragmentByTag(TAG_MY);
        // Only the home fragment is tested because both are added in one transaction, so they are
        // restored together or not at all.
        if (mMainFragment == null) {
            mMainFragment = new MainFragment();
            mMyFragment = new MyFragment();
            fm.beginTransaction()
                    .add(R.id.fl_main, mMainFragment, TAG_HOME)
                    .add(R.id.fl_main, mMyFragment, TAG_MY)
                    .hide(mMyFragment)
                    .commit();
            markTab(mMainFragment);
        } else {
            // The restored hidden flag of the "my" fragment shows which tab was last visible;
            // hidden means home was active.
            markTab(mMyFragment.isHidden() ? mMainFragment : mMyFragment);
        }

        mTvTabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(mMainFragment);
            }
        });
        mTvTabMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(mMyFragment);
            }
        });
        findViewById(R.id.tv_tab_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on every tap rather than once at creation, so a later login
                // takes effect without recreating this activity.
                if (AccountHelper.isLogin())
                    startActivity(new Intent(MainActivity.this, SentInfoActivity.class));
                else
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
    }

    private void selectTab(Fragment show) {
        // With two tabs, the one to hide is always the other. Tapping the current tab re-shows it
        // and re-hides the other, which changes nothing.
        Fragment hide = show == mMainFragment ? mMyFragment : mMainFragment;
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        markTab(show);
    }

    private void markTab(Fragment show) {
        int selected = ContextCompat.getColor(this, R.color.colorPrimary);
        int normal = ContextCompat.getColor(this, R.color.grey_text);
        // A tab gets the selected color exactly when its fragment is the one passed in, and the
        // normal color otherwise.
        mTvTabHome.setTextColor(show == mMainFragment ? selected : normal);
        mTvTabMy.setTextColor(show == mMyFragment ? selected : normal);
    }
}
