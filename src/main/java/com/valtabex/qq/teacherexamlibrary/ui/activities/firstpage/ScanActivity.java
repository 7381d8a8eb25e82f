/*
 * Lets the user scan a QR code and hands the decoded text back to the activity that started it.
 * init prepares the scanner view, onResume and onPause start and stop it with the activity, and
 * barcodeResult returns the text under the "ResultQRCode" extra with RESULT_OK, then closes the
 * screen.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 扫一扫: 识别到二维码后把内容(ResultQRCode)返回给首页
 */
public class ScanActivity extends BaseActivity implements BarcodeCallback {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dbv_scan)
    DecoratedBarcodeView mDbvScan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("扫一扫");
        mDbvScan.setStatusText("将二维码放入框内，即可自动扫描");
        // decodeSingle reports only the first code it finds, so barcodeResult runs once and the
        // screen closes right after.
        mDbvScan.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDbvScan.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDbvScan.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        setResult(RESULT_OK, new Intent().putExtra("ResultQRCode", result.getText()));
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
