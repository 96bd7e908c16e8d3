/*
 * First of two screens for posting an item: it collects a title, a category, a description and
 * photos, then passes them in a SentDataBean to SubmitSentInfoActivity and closes once that screen
 * reports success. The list beans holds the picked photos followed by one empty PhotoInfo that
 * stands for the add cell; the grid adapter, the gallery callback and the submit step all read and
 * change this shared list. Category names are fetched once, in the background, into list and
 * gaojiTypeBean, and the category dialog opens only after they arrive.
 */
package com.lorrabex.volunteer.ui.sent;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.base.CommonListAdapter;
import com.lorrabex.volunteer.bean.GaojiTypeBean;
import com.lorrabex.volunteer.bean.SentDataBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader4Gallery;
import com.lorrabex.volunteer.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SentInfoActivity extends BaseHeadActivity {
    @Bind(R.id.spinner_type)
    EditText mSortType;

    private CommonListAdapter<PhotoInfo> adapter;
    /**
     * Always ends with the placeholder entry, so its size is one more than the number of chosen
     * photos.
     */
    private List<PhotoInfo> beans = new ArrayList<>();
    /**
     * Category names, in the same order as gaojiTypeBean's categories, so a dialog index selects
     * the matching entry.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Category id sent with the post; stays 1 until the categories load, then becomes the first
     * category's cid.
     */
    private int gaoji_id = 1;
    /**
     * Index of the category last tapped in the dialog; it persists between dialog openings.
     */
    private int temp_id = 0;
    @Bind(R.id.grid_img) GridView mGridImg;
    @Bind(R.id.et_name) EditText   mEtName;
    @Bind(R.id.et_detail_dec) EditText mEtDetailDec;
    @Bind(R.id.bt_submit) Button     mBtSubmit;

    @Override protected int getLayoutRes() {
        return R.layout.activity_sent_info;
    }

    @Override protected void init() {
        setLeftBackOptListener();
        setTitle("发布求助");
        // For any role other than 3, the title and the two hints switch to the service wording.
        if (AccountHelper.getUser().getUser_info().getRole() != 3) {
            setTitle("发布服务");
            mEtName.setHint("请输入服务标题");
            mSortType.setHint("社区服务类别");
        }
        // Binds each grid cell to one PhotoInfo; if an image fails to load, the add_img drawable
        // is shown instead.
        adapter = new CommonListAdapter<PhotoInfo>(mContext, beans, R.layout.item_gallery) {
            @Override public void convert(View view, PhotoInfo item, final int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.img_gallery);
                ImageView delete = (ImageView) view.findViewById(R.id.img_delete);
                Glide.with(SentInfoActivity.this.mContext)
                        .load(item.getPhotoPath())
                        .crossFade()
                        .error(R.mipmap.add_img)
                        .into(imageView);
                // The cell view can be bound again, so any earlier listener is replaced with one
                // that captures the current position.
                delete.setOnClickListener(null);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Removes the entry at the position captured when the cell was bound, then
                        // redraws the grid.
                        beans.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // the last cell is the "add image" placeholder and cannot be deleted
                if (position == beans.size() - 1) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }
        };

        mGridImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only a tap on the trailing add cell opens the gallery; taps on photo cells do
                // nothing here.
                if (position == beans.size() - 1) {
                    // Passes the current list as the preselection and allows up to 6 picks, with
                    // the camera enabled.
                    FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableCamera(true)
                            .setSelected(beans)
                            .setMutiSelectMaxSize(6)
                            .build();
                    ImageLoader imageloader = new GlideImageLoader4Gallery();
                    ThemeConfig themeConfig = ThemeConfig.ORANGE;
                    CoreConfig coreConfig = new CoreConfig.Builder(mContext, imageloader, themeConfig).setFunctionConfig(functionConfig)
                            .build();
                    // The gallery library is configured again before every opening, so each
                    // opening uses the current selection.
                    GalleryFinal.init(coreConfig);
                    // Request code 1001; the result arrives in mOnHanlderResultCallback.
                    GalleryFinal.openGalleryMuti(1001, functionConfig, mOnHanlderResultCallback);
                }
            }
        });
        // The placeholder is added before the adapter is attached, so the grid starts with a
        // single add cell.
        beans.add(new PhotoInfo());
        mGridImg.setAdapter(adapter);
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                toNext();
            }
        });
        // The category field works as a button: on touch down it opens the picker if names are
        // loaded, and otherwise shows a wait message.
        mSortType.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (list.size() > 0) {
                        showDialog();
                    } else {
                        toast("数据加载中，请稍后再试");
                    }
                }
                // Returning false lets the EditText handle the touch as well.
                return false;
            }
        });
        initData();
    }

    @Override protected void initData() {
        // Loads the category list through the shared Retrofit client with the POLICY_ON_NET_ERROR
        // cache policy.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getGaojiType(),
                new MyRetrofitCallBackWithGson<GaojiTypeBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
                    @Override public void onDo(ResponseBodyBean<GaojiTypeBean> response) {
                        super.onDo(response);
                        gaojiTypeBean = response.getData();
                        // Expects at least one category, because the default id is taken from the
                        // first one.
                        gaoji_id = gaojiTypeBean.getCategory().get(0).getCid();
                        // Cleared before refilling so that a repeated response does not duplicate
                        // names.
                        list.clear();
                        for (GaojiTypeBean.CategoryEntity entity : gaojiTypeBean.getCategory()) {
                            list.add(entity.getName());
                        }
                    }

                    @Override public void onFail(ResponseBodyBean response) {
                        super.onFail(response);
                    }

                    @Override public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Set by the category response; showDialog reads it, and it is only reached once list is
     * non-empty, which the same callback fills.
     */
    GaojiTypeBean gaojiTypeBean;

    private void showDialog() {
        // Because of autoDismiss(false), the dialog closes only through the explicit dismiss in
        // the positive handler.
        new MaterialDialog.Builder(mContext).title("请选择求助类别")
                .items(list)
                .alwaysCallSingleChoiceCallback()
                .listSelector(R.drawable.bg_square_black_margin)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Tapping only records the index; for example, tapping the third name sets
                        // 2, and pressing 完成 then uses category 2's cid and name.
                        temp_id = which;
                    }
                }).positiveText("完成").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // If no item was tapped, temp_id keeps its last value (0, the first category, at start), and that index
                // is used.
                gaoji_id = gaojiTypeBean.getCategory().get(temp_id).getCid();
                mSortType.setText(gaojiTypeBean.getCategory().get(temp_id).getName());
                dialog.dismiss();
            }
        }).autoDismiss(false).show();

    }

    /**
     * The title and the description must both be non-empty; the first empty one shows a toast and
     * stops the submit.
     */
    private void toNext() {
        String title = mEtName.getText().toString();
        String dec = mEtDetailDec.getText().toString();
        if (StringUtils.isEmpty(title)) {
            toast("求助标题不能为空");
            return;
        }
        if (StringUtils.isEmpty(dec)) {
            toast("请输入详细描述");
            return;
        }

        SentDataBean sentDataBean = new SentDataBean();
        sentDataBean.setTitle(title);
        sentDataBean.setDescribe(dec);
        sentDataBean.setCategory(gaoji_id);
        // The list goes over with its trailing placeholder; the next screen counts on that last
        // entry when it stops compressing.
        sentDataBean.setImages(beans);
        Intent intent = new Intent(mContext, SubmitSentInfoActivity.class);
        intent.putExtra(SubmitSentInfoActivity.EXTRA_BEAN, sentDataBean);
        // Request code 101 is matched in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when the submit screen returned RESULT_OK, which it sets after a
        // successful send.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Handles results from the gallery opened with request 1001.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result leaves the current photos unchanged.
            if (resultList != null) {
                // The picked photos replace the old list and the placeholder is appended again,
                // then the adapter is set again so the grid redraws.
                beans.clear();
                beans.addAll(resultList);
                beans.add(new PhotoInfo());
                mGridImg.setAdapter(adapter);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's error message as a short toast.
            Toast.makeText(SentInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
