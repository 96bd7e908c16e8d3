/*
 * Gives each screen a shared head bar plus helpers for toasts, navigation and a loading dialog.
 * onCreate lays out the head, nests the subclass layout from getLayoutRes() inside fl_content,
 * binds ButterKnife fields and then calls init(), so subclasses set up their views in init()
 * instead of overriding onCreate. The loading dialog lives in one field, so
 * showLoading/showWaiting and hideLoading work as a pair.
 */
package com.lorrabex.volunteer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.volunteer.R;

import butterknife.ButterKnife;

/**
 * Head bar (back, title, right text or icon) above the getLayoutRes() content. init() runs after
 * the views are bound; initData() is never called here: the screens call it from init().
 */
public abstract class BaseHeadActivity extends AppCompatActivity {
    protected Context mContext;
    private ImageView mIvBack;
    private TextView mTvHeadTitle;
    private TextView mTvOpt;
    private ImageView mIvOpt;
    private MaterialDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so init() and subclass code can use mContext as this Activity.
        mContext = this;
        setContentView(R.layout.layout_base_head);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvOpt = (TextView) findViewById(R.id.tv_opt);
        mIvOpt = (ImageView) findViewById(R.id.iv_opt);
        LayoutInflater.from(this).inflate(getLayoutRes(), (ViewGroup) findViewById(R.id.fl_content), true);
        // Must follow the inflate above so @BindView fields in the subclass layout find their
        // views; init() comes after so it sees them bound.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected void initData() {
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), so the text
     * lands in the head bar's TextView, not the window title.
     */
    public void setTitle(String title) {
        mTvHeadTitle.setText(title);
    }

    /**
     * Shows the back icon and makes a tap finish this Activity.
     */
    public void setLeftBackOptListener() {
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTvOpt(String text) {
        mTvOpt.setText(text);
        mTvOpt.setVisibility(View.VISIBLE);
    }

    public void setIvOpt(int resId) {
        mIvOpt.setImageResource(resId);
        mIvOpt.setVisibility(View.VISIBLE);
    }

    /**
     * One listener serves both the text and the icon option, whichever is shown.
     */
    public void setOptListener(View.OnClickListener listener) {
        mTvOpt.setOnClickListener(listener);
        mIvOpt.setOnClickListener(listener);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void showLoading() {
        showWaiting("加载中...");
    }

    /**
     * If a dialog is already showing, only its text changes, so repeated calls never stack
     * dialogs; otherwise a non-cancelable indeterminate progress dialog is built and shown.
     */
    public void showWaiting(String text) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setContent(text);
            return;
        }
        mLoadingDialog = new MaterialDialog.Builder(this)
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * The field is cleared even when the dialog was already gone, so the next showWaiting builds a
     * fresh dialog.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    public void hideLoadBar() {
        hideLoading();
    }
}
