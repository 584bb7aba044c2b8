/*
 * Drives the home screen: on view creation it sets the toolbar title, shows a random quote, wires
 * the menu buttons and an about popup, and starts a banner ad load. Quotes come from the shared
 * AppDataInstance list, and when that list is empty they are fetched from the Firebase
 * "lalon_quote" node, stored back into the list and shown. The footer holding the banner stays
 * hidden until the first ad loads. Failed ad loads retry every five seconds through
 * bannerRetryHandler, whose pending posts onDestroyView clears, and navigation is handed to
 * HomeActivity.openFragment with string keys.
 */
package dalvalia.lalon.shah.myproject.ui.home2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.meetic.marypopup.MaryPopup

import dalvalia.lalon.shah.myproject.AppResources
import dalvalia.lalon.shah.myproject.R
import dalvalia.lalon.shah.myproject.common.AppDataInstance
import dalvalia.lalon.shah.myproject.common.AppRater
import dalvalia.lalon.shah.myproject.database.Quote
import dalvalia.lalon.shah.myproject.ui.HomeActivity
import dalvalia.lalon.shah.myproject.util.AppHelper

import kotlin.random.Random

class HomeFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    /**
     * mContext, mActivity and rootView are assigned in onCreateView before initViews,
     * setupClickListeners and loadBanner run, since every helper reads them.
     */
    private lateinit var mContext: Context
    private lateinit var mActivity: HomeActivity
    private lateinit var rootView: View
    private val logTag = "---ScanTest"
    /**
     * A Handler built with no argument binds to the looper of the creating thread; it is used only
     * for banner retries, so one call in onDestroyView can cancel them all.
     */
    private val bannerRetryHandler = Handler()

    /**
     * Sets the title, hides the footer, may schedule the app rater, then shows a cached quote or
     * starts a fetch.
     */
    private fun initViews(){
        val tvName = mActivity.findViewById<TextView>(AppResources.ResourceIds.txt_toolbar_title)
        tvName.text = "লালন শাহ্"
        /*hide footer until the banner is loaded*/
        var footerLayout: LinearLayout? = rootView.rootView.findViewById(AppResources.ResourceIds.layout_footer)
        // The footer starts GONE so that onAdLoaded can detect the first successful load and play
        // the slide-up animation then.
        footerLayout!!.visibility = View.GONE

        /*show App rater dynamically*/
        val pref = mActivity.getSharedPreferences("App_rater", Context.MODE_PRIVATE)
        // Only the exact stored string "true" schedules the rater; a missing key (null) or any
        // other value skips it.
        var showRater = pref.getString("rater",null)
        if (showRater != null && showRater.compareTo("true") == 0) {
            val handler = Handler()
            // The rater check runs 2000 ms later and receives the about button as its view.
            handler.postDelayed({
                AppRater.checkAppLaunch(mActivity, rootView.findViewById(AppResources.ResourceIds.btn_lalon_about))
            }, 2000)
            // The flag is set to "false" at once, so the rater is scheduled on this launch only
            // until something writes "true" again; commit writes synchronously.
            val editor = mActivity.getSharedPreferences("App_rater", Context.MODE_PRIVATE).edit()
            editor.putString("rater", "false")
            editor.commit()
        }

        if (AppDataInstance.getInstance(mContext).quotes.size > 0){
            var layout: LinearLayout? = rootView.findViewById(AppResources.ResourceIds.layout_quote)
            layout!!.visibility = View.VISIBLE
            // nextInt(size) returns 0 to size - 1, so with 5 cached quotes the index is one of 0
            // to 4.
            val quoteId = Random.nextInt(AppDataInstance.getInstance(mContext).quotes.size)
            val lalonQuote: TextView = rootView.findViewById(AppResources.ResourceIds.txt_lalon_quote)
            lalonQuote.text = "“" + AppDataInstance.getInstance(mContext).quotes.get(quoteId).quote + "”"
        }else{
            var layout: LinearLayout? = rootView.findViewById(AppResources.ResourceIds.layout_quote)
            // INVISIBLE keeps the quote area's space in the layout while the fetch runs; the
            // listener in loadQuotes makes it VISIBLE once data arrives.
            layout!!.visibility = View.INVISIBLE
            loadQuotes()
        }
    }

    /**
     * Wires the banner toggle, the four navigation buttons and the about-developer popup.
     */
    private fun setupClickListeners(){
        // The toggle reads the banner's current visibility each click and flips it, swapping the
        // arrow icon to match.
        rootView.findViewById<ImageView>(AppResources.ResourceIds.btn_ad_show).setOnClickListener {
            // This branch runs when the banner is hidden.
            if (rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility == View.GONE){
                rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(AppResources.ResourceIds.img_ad_show).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_down_arrow))
            }else{
                rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.GONE
                rootView.findViewById<ImageView>(AppResources.ResourceIds.img_ad_show).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_up_arrow))
            }
        }
        /*first item go fragment*/
        rootView.findViewById<Button>(AppResources.ResourceIds.btn_lalon_about).setOnClickListener {
            // Each button passes a fixed key to HomeActivity.openFragment, which picks the screen
            // to open.
            mActivity.openFragment("ABOUT_FRAGMENT")
        }
        /*secont item go fragment*/
        rootView.findViewById<Button>(AppResources.ResourceIds.btn_lalon_instument).setOnClickListener {
            mActivity.openFragment("INSTRUMENT_FRAGMENT")
        }
        /*third item go fragment*/
        rootView.findViewById<Button>(AppResources.ResourceIds.btn_song).setOnClickListener {
            mActivity.openFragment("SONG_FRAGMENT")
        }

        /*forth item go fragment*/
        rootView.findViewById<Button>(AppResources.ResourceIds.btn_lalon_lyric).setOnClickListener {
            mActivity.openFragment("LYRIC_FRAGMENT")
        }

        rootView.findViewById<Button>(AppResources.ResourceIds.btn_about_us).setOnClickListener {

            //Creating View
            val view : View = layoutInflater.inflate(R.layout.layout_about_developer, null, true)
            //Initializing the views of the popup.
            val imgClose = view.findViewById<ImageView>(R.id.imageView_close)
            // All of these views come from the popup layout inflated just above, not from
            // rootView.
            val imgEmail = view.findViewById<ImageView>(R.id.img_email)
            val imgFacebook = view.findViewById<ImageView>(R.id.img_facebook)
            val imgSkype = view.findViewById<ImageView>(R.id.img_skype)
            val imgWeb = view.findViewById<ImageView>(R.id.img_website)
            val tvLink = view.findViewById<TextView>(R.id.txt_link)
            val imgMore1 = view.findViewById<ImageView>(R.id.imageMore1)
            val imgMore2 = view.findViewById<ImageView>(R.id.imageMore2)

            // Each contact icon opens a value from string resources through AppHelper; tvLink and
            // imgWeb both open the website string.
            imgFacebook.setOnClickListener { v ->
                AppHelper.openUrl(mContext, getString(R.string.title_user_facebook))
            }
            // Opens an email with a fixed subject and body and an empty last argument.
            imgEmail.setOnClickListener { v ->
                AppHelper.sendEmail(mContext,
                    "Contact with email!",
                    "Contact with Acme Apps via Restaurant app", "")
            }
            imgWeb.setOnClickListener { v ->
                AppHelper.openUrl(mContext, getString(R.string.title_user_website))
            }
            imgSkype.setOnClickListener { v ->
                AppHelper.openSkype(mContext, getString(R.string.title_user_skype))
            }
            tvLink.setOnClickListener { v ->
                AppHelper.openUrl(mContext, getString(R.string.title_user_website))
            }
            imgMore1.setOnClickListener {v ->
                AppHelper.openUrl(mContext, getString(R.string.title_url_kidsbook))
            }
            imgMore2.setOnClickListener {v ->
                AppHelper.openUrl(mContext, getString(R.string.title_url_crigo))
            }
            //Creating the popup
            val dialog: MaryPopup = MaryPopup.with(mActivity)
                .cancellable(true)
                .draggable(true)
                .center(true)
                .scaleDownDragging(true)
                .fadeOutDragging(true)
                .blackOverlayColor(Color.parseColor("#DD444444"))
                .backgroundColor(Color.parseColor("#EFF4F5"))
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
            // The close listener needs the built dialog, so it is attached only after the builder
            // returns and before the popup is shown.
            imgClose.setOnClickListener(DialogCloseClickListener(dialog))
            //Adding view to the popup
            dialog.content(view).from(rootView.findViewById<Button>(AppResources.ResourceIds.btn_about_us)).show()
        }
    }

    /**
     * Initialises Firebase, stores the root reference on the activity and listens to the
     * "lalon_quote" child.
     */
    private fun loadQuotes(){
        FirebaseApp.initializeApp(mActivity)
        var database: FirebaseDatabase = FirebaseDatabase.getInstance()
        // The child lookup below reads the reference back through mActivity.database.
        mActivity.database = database.reference
        val quotesRef = mActivity.database.child("lalon_quote")
        // A value listener fires with the current data and again on each change; every call
        // rebuilds the list, replaces the shared quotes and picks a new random quote.
        val postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val list = ArrayList<Quote>()
                // Each child is mapped to a Quote in snapshot order.
                for (data in dataSnapshot.children) {
                    val quote = data.getValue(Quote::class.java)!!
                    list.add(quote)
                }
                // An empty node stores an empty list, so the check below fails and the quote area
                // stays INVISIBLE.
                AppDataInstance.getInstance(mContext).quotes = list
                /*load quotes*/
                if (AppDataInstance.getInstance(mContext).quotes.size > 0){
                    var layout: LinearLayout? = rootView.findViewById(AppResources.ResourceIds.layout_quote)
                    layout!!.visibility = View.VISIBLE
                    val quoteId = Random.nextInt(AppDataInstance.getInstance(mContext).quotes.size)
                    val lalonQuote: TextView = rootView.findViewById(AppResources.ResourceIds.txt_lalon_quote)
                    lalonQuote.text = "“" + AppDataInstance.getInstance(mContext).quotes.get(quoteId).quote + "”"
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                // Failures are only logged; the quote area keeps its current visibility.
                Log.e(logTag, "onCancelled", databaseError.toException())
            }
        }
        quotesRef!!.addValueEventListener(postListener)
    }

    /**
     * Builds one banner AdView for adId, starts its load and places it in the admob_banner
     * container.
     */
    private fun loadBanner(adId: String) {

        // Each call, including every retry, creates a new AdView and puts it in the admob_banner
        // container in place of the last one.
        val adView = AdView(mContext)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adId)

        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()

        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The visibility and animation work is posted to the UI thread through
                // runOnUiThread.
                mActivity.runOnUiThread(Runnable {
                    rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.VISIBLE
                    // The GONE check makes the slide-up play only on the first load; later loads
                    // just keep the banner visible.
                    if (rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer).visibility == View.GONE){
                        rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer).visibility = View.VISIBLE
                        val animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_slide_up)
                        rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer).startAnimation(animation)
                    }
                })
            }
            override fun onAdFailedToLoad(errorCode: Int) {
                AppHelper.logMessage(logTag, "Banner AdMob error code: " + errorCode)
                // retry loading the banner after five seconds, until the view is destroyed
                bannerRetryHandler.postDelayed( {
                    // Each retry calls loadBanner again with the same id, so the chain continues
                    // until a load succeeds or onDestroyView removes the pending post.
                    loadBanner(adId)
                }, 5000)
            }
        })
        adView.loadAd(adRequest)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Clearing the container first means it holds only the newest AdView after each call or
        // retry.
        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).removeAllViews()
        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).addView(adView, params)
    }

    /**
     * The order matters: the fields are assigned first because initViews, setupClickListeners and
     * loadBanner all read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_home, container, false)
        mContext = view.getContext()
        rootView = view
        // The host must be a HomeActivity; the cast throws otherwise.
        mActivity =  activity as HomeActivity
        initViews()
        setupClickListeners()
        var adId = getString(R.string.admob_banner_id)
        loadBanner(adId)
        return view
    }

    /**
     * Returning false leaves menu clicks unconsumed, so they fall through to other handlers.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        menuItem.itemId
        return false
    }


    override fun onDestroyView() {
        // Passing null removes every pending post on the handler, so no banner retry runs after
        // the view is destroyed.
        bannerRetryHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
