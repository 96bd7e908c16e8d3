/*
 * Opens the camera once both the surface exists and the activity is resumed, and releases it on
 * pause or loss of the surface. Camera permission is requested at most once through
 * PermissionsActivity, and a refusal closes the screen. Preview frames are decoded until one QR
 * text is read. After that, scanned blocks further decoding and reopening, and the text is posted
 * with caching off.
 */
package com.lorrabex.volunteer.ui.scanner;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.ScanBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.permissions.PermissionsActivity;
import com.lorrabex.volunteer.permissions.PermissionsChecker;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.StringUtils;

import java.io.IOException;

/**
 * Check-in scanner: reads a service's or need's QR code from the camera preview and sends it to
 * the server once (user/attendance_record), then shows the answer. MainFragment opens it only
 * when logged in.
 */
public class QrActivity extends BaseHeadActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    SurfaceView mSurfaceView;
    TextView mTvResult;
    Camera mCamera;
    /**
     * onResume can open the camera only when the surface already exists. Otherwise surfaceCreated
     * opens it once the surface arrives.
     */
    private boolean hasSurface = false;
    /**
     * Makes PermissionsActivity launch once, even though startCamera is reached from both onResume
     * and surfaceCreated.
     */
    private boolean permissionAsked = false;
    /**
     * Set on the first decoded code and never cleared, so this screen sends at most one scan.
     */
    private boolean scanned = false;
    private int previewWidth;
    private int previewHeight;
    /**
     * One reader serves every frame, which is why it is reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qr;
    }

    @Override
    protected void init() {
        setTitle("扫一扫");
        setLeftBackOptListener();
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            startCamera(mSurfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        releaseCamera();
    }

    private void startCamera(SurfaceHolder holder) {
        // Exits if a camera is already open, since both lifecycle paths call here, or if a code
        // was already read.
        if (mCamera != null || scanned) {
            return;
        }
        if (new PermissionsChecker(this).lacksPermissions(Manifest.permission.CAMERA)) {
            if (!permissionAsked) {
                permissionAsked = true;
                PermissionsActivity.startActivityForResult(this, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
            }
            return;
        }
        try {
            mCamera = Camera.open();
            // This rotates only the on-screen preview. The byte arrays passed to onPreviewFrame
            // stay in sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Clears a half-opened camera, for example when open succeeded but setPreviewDisplay
            // failed. mCamera is then null, so a later onResume can try again.
            releaseCamera();
            toast("无法打开相机");
            return;
        }
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so that no further frame is delivered for a
            // released camera. Nulling mCamera lets startCamera open it again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than PERMISSIONS_GRANTED closes the scanner. On a grant, onResume
        // follows, and startCamera opens the camera if the surface exists.
        if (requestCode == REQUEST_CAMERA_PERMISSION && resultCode != PermissionsActivity.PERMISSIONS_GRANTED) {
            toast("没有相机权限，无法扫码");
            finish();
        }
    }

    /**
     * Each NV21 frame's luminance plane is searched for a QR code; the first one read is sent.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanned) {
            return;
        }
        // In NV21 the first width*height bytes are the luminance plane, and only those are read; a
        // 640x480 frame uses its first 307200 bytes. The final false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        // scanned is set before releasing, so a later onResume or surfaceCreated does not reopen
        // the camera.
        scanned = true;
        releaseCamera();
        sendScanResult(text);
    }

    private void sendScanResult(String identity) {
        mTvResult.setText("正在提交...");
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getScanResult(AccountHelper.getUser().getToken(), identity),
                new MyRetrofitCallBackWithGson<ScanBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<ScanBean> response) {
                        super.onDo(response);
                        // The server's info text replaces the default message, and a non-empty
                        // result is appended on a new line. For example, info "ok" with result
                        // "done" shows as two lines.
                        String text = StringUtils.isEmpty(response.getInfo()) ? "扫码成功" : response.getInfo();
                        if (response.getData() != null && !StringUtils.isEmpty(response.getData().getResult())) {
                            text = text + "\n" + response.getData().getResult();
                        }
                        mTvResult.setText(text);
                        toast(text);
                    }

                    @Override
                    public void onFail(ResponseBodyBean response) {
                        super.onFail(response);
                        // This overload gets an answer body, and its info text replaces the status
                        // line without a toast.
                        mTvResult.setText(response.getInfo());
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        // No server text is available here, so a fixed message goes to both the
                        // view and a toast. scanned stays true, so another attempt needs a new
                        // screen.
                        mTvResult.setText("提交失败，请检查网络");
                        toast("提交失败，请检查网络");
                    }
                });
    }
}
