/*
 * Lock screen that opens VaultSelectedVaultActivity when the drawn pattern matches the string
 * stored under "APPLOCKPASSWORD". It can also unlock by fingerprint through
 * PatternFingerprintCallback. A forgot-password dialog shows the stored security question and
 * passes the typed answer to SecurityAnswerClickListener. When intruder capture is on, wrong
 * patterns are counted, and once the count passes 2 each further wrong pattern opens the front
 * camera and takes a picture. pictureCallback saves that picture as a new MediaStore image.
 * settingsPrefs and passwordPrefs are two PreferenceStore objects built from the same application
 * context.
 */
package com.example.photogallery.ui.vault;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import app.vault.PatternFingerprintCallback;
import app.vault.SecurityAnswerClickListener;
import prefs.PreferenceStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class PatternActivity extends AppCompatActivity {
    public PatternLockView patternView;
    public PreferenceStore settingsPrefs;
    public PreferenceStore passwordPrefs;
    public Context context;

    public TextView forgotPasswordText;

    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout fingerprintLayout;

    public FingerprintManager fingerprintManager;
    public CancellationSignal cancelSignal;
    public TextView fingerprintText;

    /**
     * Counts wrong patterns only while intruder capture is on, and stops at 3 because it is only
     * raised while it is 2 or less. Trace: wrong attempts 1 to 3 raise it to 3 with no picture,
     * and every wrong attempt from the 4th on takes a picture.
     */
    public int wrongAttempts = 0;



    public SurfaceView cameraPreview;


    /**
     * Runs when the JPEG data is ready after takePicture. It inserts an empty row into external
     * images and then writes the raw bytes into that row.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (insert == null) {
                // No entry could be made (storage unavailable): only the camera is freed
                camera.release();
                return;
            }
            // The try-with-resources block closes the stream whether the write succeeds or fails.
            try (OutputStream out = getContentResolver().openOutputStream(insert)) {
                out.write(data);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // The write failed: no empty entry is left behind
                getContentResolver().delete(insert, null, null);
            }
            // Free the camera so the next wrong attempt can open it again
            camera.release();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application context is used below for both preference stores, the fingerprint
        // service and the unlock intent.
        context = getApplicationContext();
        setContentView(R.layout.activity_password);

        settingsPrefs = new PreferenceStore(context);

        cameraPreview = findViewById(R.id.surface_camera);

        forgotPasswordText = findViewById(R.id.txtForgotPassword);
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer and question are read when the link is tapped, so the dialog always
                // shows the values currently stored. Both are null if they were never saved.
                final String answer = settingsPrefs.preferences.getString("answer", null);
                final LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.forget_layout, null);
                Button button = dialogView.findViewById(R.id.bt_submit);
                final EditText editText = dialogView.findViewById(R.id.ed_answer);
                final String question = settingsPrefs.preferences.getString("question", null);
                ((TextView) dialogView.findViewById(R.id.txt_question)).setText(question);
                button.setOnClickListener(new SecurityAnswerClickListener(PatternActivity.this, editText, answer));
                dialogBuilder = new AlertDialog.Builder(PatternActivity.this);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();
                dialog.show();
            }
        });
        patternView = findViewById(R.id.patternView);
        passwordPrefs = new PreferenceStore(context);

        fingerprintText = findViewById(R.id.txtFinger);
        fingerprintLayout = findViewById(R.id.fingerLayout);
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Fingerprint login runs only when enabled and hardware is present. With no enrolled
        // prints, the system security settings open instead. When the setting is off, the
        // fingerprint area is hidden. When it is on but no hardware is found, the area stays
        // visible and nothing listens.
        if (settingsPrefs.isFingerprintEnabled()) {
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                } else {
                    // The signal is kept in a field so a correct pattern can stop the pending
                    // fingerprint scan.
                    cancelSignal = new CancellationSignal();
                    fingerprintManager.authenticate(null, cancelSignal, 0,
                            new PatternFingerprintCallback(this), null
                            );
                }
            }
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }
        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> list) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> list) {
                // Turns the drawn dots into the same string form as the stored pattern, so the two
                // can be compared directly.
                String pattern = PatternLockUtils.patternToString(patternView, list);
                if (passwordPrefs.preferences.getString("APPLOCKPASSWORD", null).equals(pattern)) {
                    // Vibration happens only on success and lasts 500 ms. VibrationEffect is used
                    // on API 26 and later, and the older long overload below that.
                    if (settingsPrefs.preferences.getBoolean("IsVibrationEnabledPattern", false)) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(500);
                        }
                    }
                    // Cancels only when a scan was started and has not already been cancelled.
                    if (!(cancelSignal == null || cancelSignal.isCanceled())) {
                        cancelSignal.cancel();
                    }
                    startActivity(new Intent(context, VaultSelectedVaultActivity.class));
                    // Finishing removes the lock screen from the back stack, so back from the
                    // vault does not return here.
                    finish();
                    return;
                }
                // Marks the drawn pattern as wrong. The toast at the end of this method appears
                // for every wrong pattern, whether or not a picture is taken.
                patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                if (settingsPrefs.isIntruderEnabled()) {
                    if (wrongAttempts > 2) {
                        // Chooses the first camera whose facing is 1 (front-facing); frontCamera stays -1
                        // when none matches.
                        int numberOfCameras = Camera.getNumberOfCameras();
                        int i = 0;
                        int frontCamera = -1;
                        while (true) {
                            if (i >= numberOfCameras) {
                                break;
                            }
                            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                frontCamera = i;
                                break;
                            }
                            i++;
                        }
                        Camera camera = null;
                        try {
                            // Opening throws with no front camera (frontCamera is -1) or while the last
                            // capture still holds the camera; this attempt then takes no picture.
                            camera = Camera.open(frontCamera);
                            Camera.Parameters parameters = camera.getParameters();
                            camera.setParameters(parameters);
                            // The preview must be running on the surface before takePicture is
                            // called.
                            camera.setPreviewDisplay(cameraPreview.getHolder());
                            camera.startPreview();
                            camera.takePicture(null, null, pictureCallback);
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            if (camera != null) {
                                camera.release();
                            }
                        }
                    } else {
                        wrongAttempts++;
                    }
                }
                Toast.makeText(getApplicationContext(), "Wrong Pattern Try Again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        super.onStop();
    }
}
