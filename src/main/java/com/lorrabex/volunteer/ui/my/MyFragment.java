/*
 * Shows the current account's profile header and a menu of entries, and switches between two menu
 * panels according to the account's role. init wires each menu entry to open a screen. Every entry
 * checks login at click time and sends a user who is not logged in to LoginActivity instead.
 * onFirstUserVisible and onUserVisible run the same refresh of panel visibility, avatar, name and
 * the second text line from AccountHelper, so the header follows logins and logouts between
 * visits. The user info entry is the only one started for a result; its request code 1111 is
 * matched in onActivityResult to reload the avatar.
 */
package com.lorrabex.volunteer.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseLazyFragment;
import com.lorrabex.volunteer.ui.my.jumin.JuminCollectActivity;
import com.lorrabex.volunteer.ui.my.jumin.JuminGaojiActivity;
import com.lorrabex.volunteer.ui.my.jumin.JuminPingjiaActivity;
import com.lorrabex.volunteer.ui.my.setting.SettingActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseLazyFragment {

    /**
     * These fields are filled by MyFragment$$ViewBinder, so they must stay non-private for it to
     * assign them, and each id must exist in my_fragment.
     */
    @Bind(R.id.img_user)
    CircleImageView mImgUser;
    @Bind(R.id.center)
    View mCenter;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @Bind(R.id.layout_message)
    LinearLayout mLayoutMessage;
    @Bind(R.id.layout_jifen)
    LinearLayout mLayoutJifen;
    @Bind(R.id.layout_yingpin)
    LinearLayout mLayoutYingpin;
    @Bind(R.id.layout_pingjia)
    LinearLayout mLayoutPingjia;
    @Bind(R.id.layout_fuwu)
    LinearLayout mLayoutFuwu;
    @Bind(R.id.layout_nengli)
    LinearLayout mLayoutNengli;
    @Bind(R.id.layout_huodong)
    LinearLayout mLayoutHuodong;
    @Bind(R.id.layout_shezhi)
    LinearLayout mLayoutShezhi;
    @Bind(R.id.content_volunteer)
    LinearLayout mContentVolunteer;
    @Bind(R.id.layout_message_jumin)
    LinearLayout mLayoutMessageJumin;
    @Bind(R.id.layout_gaoji_jumin)
    LinearLayout mLayoutGaojiJumin;
    @Bind(R.id.layout_pinglun_jumin)
    LinearLayout mLayoutPinglunJumin;
    @Bind(R.id.layout_guanzhu_jumin)
    LinearLayout mLayoutGuanzhuJumin;
    @Bind(R.id.content_jumin)
    LinearLayout mContentJumin;

    @Override
    protected int getLayoutRes() {
        // This layout is inflated for the fragment and must contain every id bound above, or
        // binding fails.
        return R.layout.my_fragment;
    }

    @Override
    protected void init() {
        setTitle("我的");

        // Login is checked inside each listener rather than once here, so an entry tapped after
        // logging in opens its screen without the listeners being set again.
        mLayoutNengli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyJiNengActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        // mLayoutMessage and mLayoutMessageJumin both open SystemMessageActivity, one from each
        // role's panel.
        mLayoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(SystemMessageActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutYingpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyGaojiActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyPingjiaActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutFuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyFuwuActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyActivityActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(MyJifenActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutMessageJumin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(SystemMessageActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutGaojiJumin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(JuminGaojiActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutPinglunJumin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(JuminPingjiaActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
        mLayoutGuanzhuJumin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(JuminCollectActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });

        // This entry is started for a result with request code 1111. onActivityResult compares
        // against the same literal, so the two must change together.
        mLayoutUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin()) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    // This request is started only from the logged-in branch, which is what
                    // onActivityResult relies on when it reads the user without checking login.
                    startActivityForResult(intent, 1111);
                } else {
                    toActivity(LoginActivity.class);
                }
            }
        });
        mLayoutShezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin())
                    toActivity(SettingActivity.class);
                else
                    toActivity(LoginActivity.class);
            }
        });
    }

    /**
     * Fills the header and picks the visible panel from AccountHelper. onUserVisible repeats these
     * exact steps, so a change to one must be copied to the other.
     */
    @Override
    protected void onFirstUserVisible() {
        if (AccountHelper.isLogin()) {
            // Role 3 shows the content_jumin panel and a fixed label in place of the service time.
            // Any other role shows the volunteer panel.
            if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                mContentVolunteer.setVisibility(View.GONE);
                mContentJumin.setVisibility(View.VISIBLE);

                mTvAccount.setText("社区居民");
            } else {
                mContentVolunteer.setVisibility(View.VISIBLE);
                mContentJumin.setVisibility(View.GONE);

                // The length of service is appended exactly as returned, with no formatting: a
                // value of 12 shows as the prefix followed by 12.
                mTvAccount.setText("服务时长：" + AccountHelper.getUser().getUser_info().getLength_of_service());
            }
            GlideImageLoader.load(mContext, AccountHelper.getUser().getUser_info().getAvatar(), mImgUser);
            mTvName.setText(AccountHelper.getUser().getUser_info().getUsername());
        } else {
            // Without a login, the volunteer panel is shown with the app icon, a placeholder name
            // and a zero service time.
            mContentVolunteer.setVisibility(View.VISIBLE);
            mContentJumin.setVisibility(View.GONE);

            Glide.with(mContext).load(R.mipmap.icon).into(mImgUser);
            mTvName.setText("未登录");
            mTvAccount.setText("服务时长：0小时0分钟");
        }
    }

    /**
     * Performs the same refresh as onFirstUserVisible, so a login or logout made on another screen
     * shows up here.
     */
    @Override
    protected void onUserVisible() {
        if (AccountHelper.isLogin()) {
            if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                mContentVolunteer.setVisibility(View.GONE);
                mContentJumin.setVisibility(View.VISIBLE);

                mTvAccount.setText("社区居民");
            } else {
                mContentVolunteer.setVisibility(View.VISIBLE);
                mContentJumin.setVisibility(View.GONE);

                mTvAccount.setText("服务时长：" + AccountHelper.getUser().getUser_info().getLength_of_service());
            }
            GlideImageLoader.load(mContext, AccountHelper.getUser().getUser_info().getAvatar(), mImgUser);
            mTvName.setText(AccountHelper.getUser().getUser_info().getUsername());
        } else {
            mContentVolunteer.setVisibility(View.VISIBLE);
            mContentJumin.setVisibility(View.GONE);

            Glide.with(mContext).load(R.mipmap.icon).into(mImgUser);
            mTvName.setText("未登录");
            mTvAccount.setText("服务时长：0小时0分钟");
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results other than RESULT_OK are ignored. Only the avatar is
        // reloaded here; the name and account texts are not updated by this method.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            GlideImageLoader.load(mContext, AccountHelper.getUser().getUser_info().getAvatar(), mImgUser);
        }
    }
}
