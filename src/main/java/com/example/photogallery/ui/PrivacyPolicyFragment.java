/*
 * Consent screen, implemented as an activity: the checkbox enables and recolours the agree button.
 * Pressing it stores acceptance in the "gallery" preferences, opens PermissionsActivity and closes
 * this screen. The two underlined texts open the terms and privacy URLs taken from string
 * resources.
 */
package com.example.photogallery.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.PermissionsActivity;

public class PrivacyPolicyFragment extends AppCompatActivity {

    public CheckBox privacyCheckBox;
    public Button agreeButton;
    public TextView privacyText;
    public TextView termsText;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_privacy_policy);

        privacyCheckBox = findViewById(R.id.cbPrivacy);
        agreeButton = findViewById(R.id.agree_btn);
        privacyText = findViewById(R.id.privacy_link);
        termsText = findViewById(R.id.tv_terms);

        // Html.fromHtml with a u tag underlines the text so it reads as a link.
        privacyText.setText(Html.fromHtml("<u>Privacy Policy</u>"));
        termsText.setText(Html.fromHtml("<u>Terms of Services</u>."));

        termsText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_service)));
            startActivity(intent);
        });


        // The flag is saved before PermissionsActivity starts; apply() writes in the background.
        // finish() keeps this screen out of the back stack.
        agreeButton.setOnClickListener(view -> {
            // The flag is stored under "privacy_policy" in the "gallery"
            // preferences.
            SharedPreferences.Editor edit = getSharedPreferences("gallery", MODE_PRIVATE).edit();
            edit.putBoolean("privacy_policy", true);
            edit.apply();
            Intent intent = new Intent(PrivacyPolicyFragment.this, PermissionsActivity.class);
            startActivity(intent);
            finish();
        });

        privacyText.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.action_privacy)));
            startActivity(intent);
        });


        // The button's starting state comes from the layout and changes only here. Its background
        // must be a GradientDrawable, or the cast throws ClassCastException.
        privacyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                agreeButton.setEnabled(true);
                ((GradientDrawable) agreeButton.getBackground()).setColor(getResources().getColor(R.color.gnt_blue_ad_color));
            } else {
                agreeButton.setEnabled(false);
                ((GradientDrawable) agreeButton.getBackground()).setColor(getResources().getColor(R.color.black30));
            }

        });
    }

}
