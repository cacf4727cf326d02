package com.lorvalix.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the ID card capture screen (a camera with the card-quality check; a device, not
 * rebuilt): there is no camera here, so it asks the system's album for the picture of the card
 * (ACTION_GET_CONTENT, an image) and answers as the capture screen does, RESULT_OK with the side
 * it was opened for ("side") and the picture's JPEG bytes ("idcardImg"). Without a picture it
 * closes with RESULT_CANCELED.
 */
public class IDCardScanActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        byte[] picture = null;
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    picture = jpeg.toByteArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (picture != null) {
            setResult(RESULT_OK, new Intent().putExtra("side", getIntent().getIntExtra("side", -1)).putExtra("idcardImg", picture));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
