/*
 * Shows the vault home screen, built from the activity_vault_home layout through data binding. It
 * wires five views to VaultHomeClickListener with indices 0 to 4, and it hides or animates the
 * upgrade controls according to PhotoApp.adsEnabled. onCreate initialises AdManager and sets
 * context before any click or result can arrive. onActivityResult looks up the app's own uid and
 * queries the usage-stats app-op mode for it, and back simply finishes the activity.
 */
package com.example.photogallery.ui.vault

import app.adapter.AdManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.aleezy.photogallery.lyricalvideomaker.R
import com.example.photogallery.PhotoApp
import app.databinding.ListLayoutBaseBinding
import app.vault.VaultHomeClickListener

class VaultHomeActivity : AppCompatActivity() {
    lateinit var context: Context
    lateinit var binding: ListLayoutBaseBinding
    lateinit var btnBack: ImageView
    lateinit var removeAds: RelativeLayout
    lateinit var imgUpgrade: ImageView
    companion object{
        /**
         * Passed as the flags argument of getApplicationInfo, where zero asks for no optional
         * metadata.
         */
        const val DEFAULT_VALUE = 0
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup is for this app's own package name, and a NameNotFoundException is swallowed
        // so the callback returns normally.
        try {
            val applicationInfo =
                context.packageManager.getApplicationInfo(context.packageName, DEFAULT_VALUE)
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_home)
        // context is assigned only here, so onActivityResult depends on onCreate having run first.
        context = this

        btnBack = binding.root.findViewById<ImageView>(R.id.btnBack)

        removeAds = binding.root.findViewById(R.id.removeAds)
        imgUpgrade = binding.root.findViewById(R.id.imgUpgrade)

        AdManager.init(context)
        // With ads off, the remove-ads row becomes INVISIBLE and keeps its space in the layout,
        // while the upgrade image below becomes GONE.
        if (!PhotoApp.adsEnabled) {
            removeAds.visibility = View.INVISIBLE
        }

        binding.image.setOnClickListener(VaultHomeClickListener(this, 0))
        binding.secondaryContainer.setOnClickListener(VaultHomeClickListener(this, 1))
        removeAds.setOnClickListener(VaultHomeClickListener(this, 2))
        if (PhotoApp.adsEnabled) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation)
            // fillAfter keeps the image in the animation's end state instead of snapping back when
            // the animation ends.
            animation.fillAfter = true
            imgUpgrade.startAnimation(animation);
        }else{
            imgUpgrade.visibility=View.GONE
        }
        binding.icon.setOnClickListener(VaultHomeClickListener(this, 3))
        binding.container.setOnClickListener(VaultHomeClickListener(this, 4))

    }

    override fun onBackPressed() {
        finish()

    }
}
