/*
 * Shows photos in a full-screen pager with a title, a bar of action buttons and an optional timed
 * slideshow. onCreate builds the photo list in one of two ways. For an ACTION_VIEW intent the list
 * is the single file behind the intent's URI. Otherwise it is the application's shared
 * photosDetails list, starting at the position from the intent extra. onClick routes each button
 * to delete, edit, share, a popup menu, slideshow start and stop, or the interval dialog, always
 * using the pager's current item as the index into photos.
 */
package com.example.photogallery.ui.gallery

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.aleezy.photogallery.lyricalvideomaker.R
import com.example.photogallery.PhotoApp
import com.example.photogallery.model.PhotosDetails

import app.databinding.SlideshowBaseBinding
import app.gallery2.DeleteConfirmListener
import app.gallery2.DismissClickListener
import app.gallery2.FullScreenImagePagerAdapter
import app.gallery2.SlideShowMenuListener

import slideshow.IntervalClickListener

import share.ShareUtils

import java.io.File

class SlideShowActivity : AppCompatActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    lateinit var binding: SlideshowBaseBinding
    /**
     * Index of the page shown first: the "position" extra, or 0 when a single file is viewed.
     */
    var currentPosition: Int = 0
    var adapter: FullScreenImagePagerAdapter? = null
    var photos: List<PhotosDetails>? = null
    var localPhotos: List<PhotosDetails>? = null
    var slideTimer: CountDownTimer? = null
    /**
     * Delay between slides in milliseconds. The interval dialog maps it to a checked entry as
     * seconds minus one.
     */
    var intervalMillis: Long = 3000
    /**
     * Kept so the slideshow's last step can close the interval dialog if it is still open.
     */
    var intervalDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@SlideShowActivity, R.layout.activity_slide_show)
        try {
            currentPosition = 0
            localPhotos = ArrayList()
            // An ACTION_VIEW launch carries one content URI, so the list becomes just that file.
            if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
                val uri = intent.data
                if (uri != null) {
                    // null when the URI cannot be resolved to a path; the activity then finishes.
                    val absolutePath = getPathFromUri(uri)
                    if (absolutePath != null) {
                        currentPosition = 0
                        val file = File(absolutePath)
                        val photo = PhotosDetails()
                        photo.name = file.name
                        photo.mieType = "image"
                        photo.path = file.absolutePath

                        photos = ArrayList()
                        (photos as ArrayList<PhotosDetails>).add(photo)
                    } else {
                        // finish() does not stop this method, so the code below still runs with
                        // photos left null.
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                val globalApp = applicationContext as PhotoApp
                // Falls back to the first photo when no position extra is given.
                currentPosition = intent.getIntExtra("position", 0)
                photos = globalApp.photosDetails
            }

            adapter = FullScreenImagePagerAdapter(photos, this)
            binding.viewPager.adapter = adapter
            // Set after the adapter is attached, so the pager opens directly on the requested
            // page.
            binding.viewPager.currentItem = currentPosition
            binding.viewPager.addOnPageChangeListener(this)
            binding.titleView.text = photos!![currentPosition].name
            binding.iconView.setOnClickListener(this)
            binding.editButton.setOnClickListener(this)
            binding.moreButton.setOnClickListener(this)
            binding.moreButton.isClickable = true
            binding.stopButton.setOnClickListener(this)
            binding.shareButton.setOnClickListener(this)
            binding.deleteButton.setOnClickListener(this)
            binding.slideTimerView.setOnClickListener(this)
            binding.slideshowButton.setOnClickListener(this)

            // The "isSlideShow" extra starts the slideshow as soon as the screen opens.
            if (intent.getBooleanExtra("isSlideShow", false)) {
                showSlideshowControls()
                startSlideshowTimer()
            }
        } catch (nullPointerException: NullPointerException) {
            finish()
        } catch (illegalArgumentException: IllegalArgumentException) {
            finish()
        } catch (cursorIndexOutOfBoundsException: CursorIndexOutOfBoundsException) {
            finish()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Dispatches on the clicked view's id. Every branch reads the pager's current item at click
     * time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.delete -> {
                try {
                    // The position is captured now and handed to the delete listener, so it names
                    // the photo shown when delete was tapped.
                    val currentPosition = binding.viewPager.currentItem
                    val path = photos!![binding.viewPager.currentItem].path
                    val builder = AlertDialog.Builder(this, 0).setTitle(resources.getString(R.string.delete))
                    builder.setMessage(resources.getString(R.string.are_you_sure_this_image))
                    builder.setPositiveButton(resources.getString(R.string.delete), DeleteConfirmListener(path, this, currentPosition))
                    builder.setNegativeButton(resources.getString(R.string.no), DismissClickListener.INSTANCE)
                    builder.show()
                } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
                }
            }

            R.id.edit -> {
                // Only entries whose mieType contains "image" open the editor; anything else gets
                // a toast.
                if (photos!![binding.viewPager.currentItem].mieType!!.contains("image")) {
                    val path = photos!![binding.viewPager.currentItem].path
                    if (path != null) {
                        val imageUri = FileProvider.getUriForFile(this, "com.example.photogallery.lyricalvideomaker.provider", File(path))
                        val editIntent = Intent(Intent.ACTION_EDIT)
                        editIntent.setDataAndType(imageUri, "image/*")
                        editIntent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        editIntent.putExtra("real_file_path_2", path)
                        editIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            imageUri
                        )
                        // Every activity that can take the edit intent gets read and write access,
                        // because the chooser may hand the URI to any of them.
                        val resInfoList =
                            packageManager.queryIntentActivities(editIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            grantUriPermission(
                                packageName,
                                imageUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        startActivityForResult(
                            Intent.createChooser(editIntent, null),
                            1003
                        )
                    }
                } else {
                    Toast.makeText(this@SlideShowActivity, "Cannot edit video", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // The wildcard MIME type lets the same share path serve images and videos.
            R.id.share -> ShareUtils.shareFile(
                this@SlideShowActivity,
                photos!![binding.viewPager.currentItem].path,
                "*/*"
            )


            // Any of these exceptions while building the menu is swallowed, so the tap simply does
            // nothing.
            R.id.moree -> {
                try {
                    showPopupMenu(v)
                } catch (illegalArgumentException: IllegalArgumentException) {
                } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
                } catch (nullPointerException: NullPointerException) {

                }
            }

            R.id.slideshow -> {
                showSlideshowControls()
                startSlideshowTimer()
            }

            // Does something only after a slideshow timer exists. It reverses
            // showSlideshowControls and restores the ad and bottom bars.
            R.id.stop_slideshow -> if (slideTimer != null) {
                slideTimer!!.cancel()
                binding.slideLayout.visibility = View.GONE
                findViewById<View>(R.id.ad_layout)!!.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
            }

            R.id.slideLayout_timer -> {
                val builder = AlertDialog.Builder(this@SlideShowActivity)
                builder.setTitle("Intervals")
                val items = arrayOf("1 Sec", "2 Sec", "3 Sec", "4 Sec", "5 Sec")
                // The entry of the current intervalMillis is checked when the dialog opens.
                val checkedItem = (intervalMillis / 1000).toInt() - 1
                val listener = IntervalClickListener(this@SlideShowActivity)
                // Single-choice list of slide intervals, the current one checked
                builder.setSingleChoiceItems(items, checkedItem, listener)
                intervalDialog = builder.create()
                intervalDialog!!.setCanceledOnTouchOutside(false)
                intervalDialog!!.show()
            }

        }
    }

    /**
     * The interval is the timer's whole duration and ticks are ignored. Each onFinish moves one
     * page and restarts the same timer, so every slide waits one full interval. Starting at page 0
     * of 3 photos, the pager goes to 1, then 2, and at the last page the controls come back.
     * start() reuses the duration fixed when the timer was built, so a new intervalMillis only
     * takes effect in a timer created here afterwards.
     */
    fun startSlideshowTimer() {
        slideTimer = object : CountDownTimer(intervalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (binding.viewPager.currentItem < photos!!.size - 1) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    slideTimer!!.start()
                } else {
                    // The last slide also closes the interval dialog, so it does not stay open
                    // over the restored screen.
                    if (intervalDialog != null && intervalDialog!!.isShowing) {
                        intervalDialog!!.dismiss()
                    }
                    binding.slideLayout.visibility = View.GONE
                    findViewById<View>(R.id.ad_layout)!!.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.VISIBLE
                }
            }
        }
        slideTimer!!.start()
    }

    override fun onDestroy() {
        // A running slideshow would otherwise keep restarting and moving this screen's pager.
        slideTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Hides the ad and bottom bars and shows the slideshow controls. ad_layout is found by id
     * rather than through the binding.
     */
    fun showSlideshowControls() {
        findViewById<View>(R.id.ad_layout)!!.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        binding.slideLayout.visibility = View.VISIBLE
    }

    // Resolves a content URI to a file path through its _data column; null when it cannot be read
    fun getPathFromUri(uri: Uri?): String? {
        // Only the _data column is queried. A null uri throws NullPointerException at uri!!. A
        // provider without that column makes getColumnIndexOrThrow throw IllegalArgumentException.
        // An empty cursor makes getString throw CursorIndexOutOfBoundsException, caught by the
        // outer try after the cursor is closed. A missing permission throws SecurityException.
        // Each of these ends in the null return.
        var cursor: Cursor? = null
        try {
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                cursor = contentResolver.query(uri!!, projection, null, null, null)
                val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                return cursor.getString(columnIndex)
            } catch (nullPointerException: NullPointerException) {
            } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            } catch (illegalArgumentException: IllegalArgumentException) {
            } finally {
                // Runs on every path, including the successful return, so the cursor is always
                // released.
                cursor?.close()
            }
        } catch (cursorIndexOutOfBoundsException: CursorIndexOutOfBoundsException) {
        } catch (securityException: SecurityException) {
        }
        return null
    }

    /**
     * Scroll callbacks are required by the listener interface; only page selection is used.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * The path is read when the menu opens and given to the menu listener, which acts on that
     * photo.
     */
    fun showPopupMenu(view: View) {
        try {
            val path = photos!![binding.viewPager.currentItem].path
            val popup = PopupMenu(this@SlideShowActivity, view)
            popup.menuInflater.inflate(R.menu.fullscreen_image_more_menu, popup.menu)
            popup.setOnMenuItemClickListener(
                SlideShowMenuListener(
                    this@SlideShowActivity,
                    path
                )
            )
            popup.show()
        } catch (illegalStateException: IllegalStateException) {
        } catch (cursorIndexOutOfBoundsException: CursorIndexOutOfBoundsException) {
        } catch (illegalArgumentException: IllegalArgumentException) {

        }
    }

    /**
     * Keeps the title in step with the page swiped to or advanced to by the slideshow.
     */
    override fun onPageSelected(position: Int) {
        binding.titleView.text = photos!![position].name
    }
}
