/*
 * Lets the user write a message and pick photos, then hands both to ZhiboService along with the
 * EXTRA_AID value. beans backs the photo grid and ends with one empty PhotoInfo that acts as the
 * add tile. Clicking that last cell opens the GalleryFinal picker; its result replaces the list
 * and appends a fresh tile. Every other cell shows a delete button that removes its photo. Sending
 * needs at least 10 characters of text, and the screen closes as soon as the data is handed to the
 * service.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.base.CommonListAdapter;
import com.lorrabex.volunteer.bean.ZhiboSentDataBean;
import com.lorrabex.volunteer.service.ZhiboService;
import com.lorrabex.volunteer.util.InitGallery;

import java.util.ArrayList;
import java.util.List;

public class SentZhiboMessageActivity extends BaseHeadActivity {
    public static final String EXTRA_AID="EXTRA_AID";

    private CommonListAdapter<PhotoInfo> adapter ;
    /**
     * Shared by the grid adapter, the gallery config and the outgoing message; its last entry is
     * the placeholder, so real photos sit at indices 0 to size-2.
     */
    private List<PhotoInfo> beans = new ArrayList<>();
    @Bind(R.id.et_body)
    EditText mEtBody;
    @Bind(R.id.grid_img)
    GridView mGridImg;

    /**
     * Gallery result callback: a null list leaves the grid unchanged. Otherwise the picked photos
     * replace beans, a new placeholder goes at the end, and the grid is given the adapter again so
     * it redraws.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                beans.clear();
                beans.addAll(resultList);
                beans.add(new PhotoInfo());
                mGridImg.setAdapter(adapter);
            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(SentZhiboMessageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sent_zhibo_message;
    }

    @Override
    protected void init() {
        setTitle("我要发言");
        setLeftBackOptListener();
        setTvOpt("发表");
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSentMessage();
            }
        });

        adapter=new CommonListAdapter<PhotoInfo>(mContext,beans,R.layout.item_gallery) {
            @Override
            public void convert(View view, PhotoInfo item, final int position) {
                final ImageView imageView=(ImageView)view.findViewById(R.id.img_gallery);
                final ImageView delete=(ImageView)view.findViewById(R.id.img_delete);
                // Loads each cell's photo path; if loading fails, add_img is drawn instead.
                Glide.with(SentZhiboMessageActivity.this.mContext)
                        .load(item.getPhotoPath())
                        .crossFade()
                        .error(R.mipmap.add_img)
                        .into(imageView)
                        ;
                delete.setOnClickListener(null);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one this row was bound with; notifyDataSetChanged
                        // rebinds every row, so the remaining delete listeners pick up their new
                        // positions.
                        beans.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                // The last cell is the add tile, so its delete button is hidden. Example: with two
                // photos beans has size 3, and only positions 0 and 1 show delete.
                if (position==beans.size()-1){
                    delete.setVisibility(View.GONE);
                }else {
                    delete.setVisibility(View.VISIBLE);
                }
            }
        };
        mGridImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==beans.size()-1){
                    // The current beans and 6 go to InitGallery to build the picker config, and
                    // request code 1001 tags this picker call.
                    FunctionConfig config= InitGallery.initGalleryFinal(mContext,beans,6);
                    GalleryFinal.openGalleryMuti(1001, config, mOnHanlderResultCallback);
                }
            }
        });

        // Seeds the placeholder before the first setAdapter, so the grid starts with just the add
        // tile.
        beans.add(new PhotoInfo());
        mGridImg.setAdapter(adapter);
    }

    private void handleSentMessage() {
        // Counts the characters in the text. Example: 9 characters only show the prompt toast,
        // while 10 or more go on to send.
        if (mEtBody.getText().length()<10){
            toast("请输入10个字以上留言");
        }else {
            ZhiboSentDataBean dataBean=new ZhiboSentDataBean();
            dataBean.setAid(getIntent().getStringExtra(EXTRA_AID));
            dataBean.setMessage(mEtBody.getText().toString());
            // The whole beans list is passed, including the trailing placeholder.
            dataBean.setImages(beans);
            ZhiboService.startActionSentMessage(mContext,dataBean);
            // Closes the screen right after handing the data to the service.
            finish();
        }
    }
}
