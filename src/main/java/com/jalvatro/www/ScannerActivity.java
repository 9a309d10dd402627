/*
 * Fills the screen with a ZXingScannerView, running the camera only between onResume and onPause,
 * and returns the first decoded text to the caller.
 */
package com.jalvatro.www;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a VIN barcode with the camera and returns its text as the "vin" extra.
 */
public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on each resume before the camera starts, so decoded results
        // reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent it = new Intent();
        it.putExtra("vin", result.getText());
        setResult(RESULT_OK, it);
        // Finishing after the first result means one scan per launch.
        finish();
    }
}
