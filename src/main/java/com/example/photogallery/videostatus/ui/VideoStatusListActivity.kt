/*
 * Lists video statuses from Firebase Realtime Database in a two-column staggered grid, with a
 * horizontal strip of eight fixed categories above it. onCreate builds both lists and starts the
 * banner and ad loading. It calls loadVideos for currentCategory only when a network is available,
 * and otherwise it shows the failure layout. loadVideos keeps one live ValueEventListener at a
 * time through stopListening. Each data change rebuilds videoList with an ad-type entry before
 * every fourth item and hands the list to MixedMediaAdapter. StatusClickListener handles clicks on
 * the toolbar buttons, and CategoryClickListener handles clicks on the category rows.
 */
package com.example.photogallery.videostatus.ui

import app.adapter.InterstitialAds
import app.adapter.AdManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.aleezy.photogallery.lyricalvideomaker.R
import com.example.photogallery.PhotoApp
import com.example.photogallery.model.CategoryModel
import com.example.photogallery.videostatus.VideoviewModel
import app.gallery.MixedMediaAdapter
import com.google.gson.Gson
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.media.listeners.CategoryClickListener
import app.media.listeners.StatusClickListener
import app.photos.util.NetworkUtils

class VideoStatusListActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerViewCategory: RecyclerView
    lateinit var backButton: ImageView
    lateinit var btnWhatsapp: ImageView
    lateinit var reloadButton: Button
    lateinit var progressBar: ProgressBar
    lateinit var adView: FrameLayout
    lateinit var failedLayout: RelativeLayout
    lateinit var adContainer: RelativeLayout
    var database: FirebaseDatabase? = null

    /**
     * Position in the category strip whose bottom bar is shown. Zero matches Latest, which is the
     * first entry of the list built in onCreate.
     */
    @JvmField
    var selectedCategoryIndex = 0

    lateinit var statusAdapter: MixedMediaAdapter
    val tag = "VideoStatusListActivity"
    var videoList: List<VideoviewModel> = java.util.ArrayList()

    /**
     * Database child key for the first load. "latest" is the key of the first category, so it
     * agrees with selectedCategoryIndex 0.
     */
    @JvmField
    var currentCategory: String = "latest"

    /** Removes the listener of the category loaded last; the next load and onDestroy call it. */
    var stopListening: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_status)
        // admobAds lives in the companion, so all instances share it and each onCreate overwrites
        // it. Reading it before any onCreate has run throws UninitializedPropertyAccessException.
        admobAds = AdManager.init(this)


        recyclerView = findViewById(R.id.recyclerview)
        val sharedPreferences = getSharedPreferences("gallery", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val gson = Gson()
        recyclerViewCategory = findViewById(R.id.recCategory)
        backButton = findViewById(R.id.back)
        btnWhatsapp = findViewById(R.id.btnWhatsApp)
        reloadButton = findViewById(R.id.btn_reload)
        progressBar = findViewById(R.id.progressBar)
        failedLayout = findViewById(R.id.failed_layout)
        val adLayout = findViewById<RelativeLayout>(R.id.ad_layout)
        adView = findViewById(R.id.adaptive_banner)
        adContainer = findViewById(R.id.ad_view)
        database = FirebaseDatabase.getInstance()

        // A fresh ArrayList here makes the cast to ArrayList at the adapter construction below
        // hold.
        videoList = ArrayList()

        admobAds.showBanner(adView, true)
        admobAds.loadAds()


        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewCategory.setHasFixedSize(true)
        recyclerViewCategory.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        val animator = recyclerViewCategory.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each CategoryModel holds a display title, a lower-case key of the same form as
        // currentCategory, and an icon drawable. The list order is the order of the strip.
        val categories = java.util.ArrayList<CategoryModel>()
        categories.add(CategoryModel("Latest", "latest", R.drawable.category_ic_all))
        categories.add(
            CategoryModel(
                "Birthday",
                "birthday",
                R.drawable.category_ic_birthday
            )
        )
        categories.add(
            CategoryModel(
                "Friendship",
                "friendship",
                R.drawable.category_ic_friendship
            )
        )
        categories.add(
            CategoryModel(
                "Funny",
                "funny",
                R.drawable.category_ic_funny
            )
        )
        categories.add(CategoryModel("Love", "love", R.drawable.category_ic_love))
        categories.add(CategoryModel("Sad", "sad", R.drawable.category_ic_sad))
        categories.add(
            CategoryModel(
                "Attitude",
                "attitude",
                R.drawable.category_ic_attitude
            )
        )
        categories.add(
            CategoryModel(
                "Events",
                "events",
                R.drawable.category_ic_festival
            )
        )

        val adapterCat = CategoryAdapter(categories)
        recyclerViewCategory.adapter = adapterCat

        statusAdapter = MixedMediaAdapter(this,videoList as ArrayList<VideoviewModel>)
        recyclerView.adapter = statusAdapter

        backButton.setOnClickListener(StatusClickListener(this,0))

        btnWhatsapp.setOnClickListener (StatusClickListener(this,1))
        reloadButton.setOnClickListener (StatusClickListener(this,2))

        // When offline, no listener is attached at all, and the failure layout stays until
        // something calls loadVideos.
        if (!NetworkUtils.isNetworkAvailable(this )) {
            progressBar.visibility = View.GONE
            failedLayout.visibility = View.VISIBLE
        } else {
            loadVideos(currentCategory)
        }

        // adContainer is hidden only after the banner was already requested into adView above.
        if (!PhotoApp.adsEnabled) {
            adContainer.visibility = View.GONE
        }

    }
    /**
     * Attaches a new listener for the given category key on every call, after removing the one
     * attached by the call before.
     */
    fun loadVideos(category: String) {
        // The previous listener is removed first so that only one category can write to videoList.
        // Without this, updates from an older category could overwrite the grid after a switch.
        stopListening?.invoke()
        // checkNotNull throws IllegalStateException if database is still null, which happens when
        // this is called before onCreate.
        val videoRef: DatabaseReference = checkNotNull(database).reference.child(category)

        val listener = object : ValueEventListener {
            // On cancellation the failure layout is shown, and the list shown before stays as it
            // was.
            override fun onCancelled(error: DatabaseError) {
                failedLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
            override fun onDataChange(snapshot: DataSnapshot) {
                // An empty or missing node leaves videoList and the adapter untouched, and only
                // the progress bar is hidden.
                if (snapshot.childrenCount > 0) {
                    videoList = ArrayList()
                    for (dbValue in snapshot.children) {
                        // getValue maps the child onto VideoviewModel, and a null result makes the
                        // !! below throw.
                        val data: VideoviewModel? = dbValue.getValue(VideoviewModel::class.java)
                        (videoList as ArrayList<VideoviewModel>).add(data!!)
                    }
                    if (videoList.size > 0) {

                        val newList = ArrayList<VideoviewModel>()
                        for ((index, item) in videoList.withIndex()) {
                            // An ad-type entry goes before items 0, 4, 8 and so on. For example, 5
                            // fetched items become ad, i0, i1, i2, i3, ad, i4, which is 7 entries.
                            if (index % 4 == 0) {
                                val model = VideoviewModel()
                                model.id = "1"
                                model.category = "1"
                                model.title = "1"
                                model.videoThumb = "1"
                                model.video_link = "1"
                                model.video_zip = "1"
                                model.type = 1
                                newList.add(model)
                            }
                            // Type 0 marks fetched items, and type 1 marks the inserted entries.
                            item.type = 0
                            newList.add(item)
                        }
                        videoList = newList

                        // The adapter receives the new list object. notifyDataSetChanged redraws
                        // every row because the inserted entries shift all positions.
                        statusAdapter.models = videoList as ArrayList<VideoviewModel>
                        statusAdapter.notifyDataSetChanged()
                    }
                }
                progressBar.visibility = View.GONE
            }
        }

        // addValueEventListener delivers the current data once and then every later change, so the
        // grid follows remote edits while the listener stays attached.
        videoRef.addValueEventListener(listener)
        // The lambda captures this exact reference and listener pair, so the next loadVideos call
        // or onDestroy detaches precisely this one.
        stopListening = { videoRef.removeEventListener(listener) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here stops later database events from touching the views of a destroyed
        // activity.
        stopListening?.invoke()
    }

    override fun onBackPressed() {
        // InterstitialAds.show is called before finish closes the activity.
        InterstitialAds.show()
        finish()
    }

    companion object{
        lateinit var admobAds: AdManager
    }

    /**
     * The adapter is an inner class so that onBindViewHolder can read the activity's
     * selectedCategoryIndex.
     */
    inner class CategoryAdapter(private val items: List<CategoryModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category, parent, false)
            return CategoryViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder =
                holder as CategoryViewHolder
            val catModel: CategoryModel = items[position]
            viewHolder.title.text = catModel.title
            viewHolder.icon.setImageResource(catModel.icon)

            // Only the row at selectedCategoryIndex shows its bar. Changing the index has no
            // visible effect until the affected rows are rebound.
            if (position == selectedCategoryIndex) {
                viewHolder.bottomBar.visibility = View.VISIBLE
            } else {
                viewHolder.bottomBar.visibility = View.GONE
            }

            // Each bind creates a new CategoryClickListener that carries the activity, the row
            // position, that row's model and this adapter.
            viewHolder.root.setOnClickListener (CategoryClickListener(this@VideoStatusListActivity,position,catModel,this))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class CategoryViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            /**
             * These ids are the app's own, so item_category must use ids with these
             * names.
             */
            val icon: ImageView = itemView.findViewById(R.id.icon)
            val title: TextView = itemView.findViewById(R.id.title)
            val bottomBar: View = itemView.findViewById(R.id.bottomBar)
            val root: ConstraintLayout = itemView.findViewById(R.id.root)
        }
    }
}
