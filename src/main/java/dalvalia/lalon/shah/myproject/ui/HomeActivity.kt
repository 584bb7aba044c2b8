/*
 * Main screen that swaps content fragments in one container, loads song records from the
 * database's song_lyric node into the shared AppDataInstance, and runs an interstitial ad.
 * onCreate starts the load, opens the home fragment, and sets up the ad 20 seconds later. The
 * lyric and song list screens open only once the shared list is non-empty; otherwise openFragment
 * retries the load and returns without switching. A back press goes first to a loaded ad, then to
 * an exit dialog when one back-stack entry remains, and otherwise pops the stack.
 */
package dalvalia.lalon.shah.myproject.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import dalvalia.lalon.shah.myproject.R
import dalvalia.lalon.shah.myproject.common.AppDataInstance
import dalvalia.lalon.shah.myproject.common.BaseActivity
import dalvalia.lalon.shah.myproject.database.SongLyric
import dalvalia.lalon.shah.myproject.ui.about.AboutFragment
import dalvalia.lalon.shah.myproject.ui.home2.HomeFragment
import dalvalia.lalon.shah.myproject.ui.instrument.InstrumentFragment
import dalvalia.lalon.shah.myproject.ui.song.SongFragment as LyricListFragment
import dalvalia.lalon.shah.myproject.ui.song2.SongFragment as SongListFragment
import dalvalia.lalon.shah.myproject.util.AppHelper
import java.util.ArrayList

class HomeActivity : BaseActivity() {
    companion object {
        /**
         * Kept in the companion so it outlives this activity instance; a recreated HomeActivity in
         * the same process skips setPersistenceEnabled.
         */
        private var persistenceEnabled = false
    }

    /**
     * Set first thing in onCreate; loadLyrics' delayed callback and listener read it.
     */
    lateinit var mContext: Context
    /**
     * Assigned on each loadLyrics call.
     */
    lateinit var database: DatabaseReference
    val logTag = "---HomeActivity"

    /**
     * Assigned only when setUpInterstitial runs, 20 seconds after onCreate, so readers must check
     * isInitialized.
     */
    private lateinit var mInterstitial: InterstitialAd

    /**
     * Each call replaces the container's fragment and adds one back-stack entry named by the tag,
     * so onCreate's home fragment leaves the count at 1. The cast throws ClassCastException for a
     * non-Fragment.
     */
    private fun showFragment(currFragment: Any?, fragmentTag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, currFragment as Fragment, fragmentTag)
        fragmentTransaction.addToBackStack(fragmentTag)
        fragmentTransaction.commit()

        // commit() only schedules the transaction, so the menu refresh is deferred by 100 ms.
        Handler().postDelayed(
            { invalidateOptionsMenu() },
            100
        )
    }

    /**
     * onCreate calls this right after loadLyrics, so the spinner that loadLyrics shows on the
     * first load is hidden at once.
     */
    private fun hideProgress() {
        val layoutProgress: RelativeLayout = findViewById(R.id.layout_progress)
        layoutProgress.visibility = View.GONE
    }

    /**
     * Starts one ad load, then reloads after a failure or after the ad is closed.
     */
    private fun setUpInterstitial() {
        mInterstitial = InterstitialAd(this)
        mInterstitial.setAdUnitId(getString(R.string.admob_interstitial_id))
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        mInterstitial.loadAd(adRequest)

        mInterstitial.setAdListener(object : AdListener() {

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // 10 * 60 * 1000 = 600000 ms, ten minutes before retrying a failed load.
                Handler().postDelayed(
                    {mInterstitial.loadAd(adRequest)},
                    10 * 60 * 1000
                )
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // 20 * 60 * 1000 = 1200000 ms, twenty minutes between closing an ad and loading
                // the next.
                Handler().postDelayed(
                    {mInterstitial.loadAd(adRequest)},
                    20 * 60 * 1000
                )
            }

            // Nothing happens here; onBackPressed polls isLoaded instead.
            override fun onAdLoaded() {
            }
        })
    }

    private fun setUpRatingButton() {
        val imgRating = findViewById<ImageView>(R.id.img_rating)
        // Tries the store app's market: link first; if no app handles it,
        // ActivityNotFoundException leads to the web page for the same package.
        imgRating.setOnClickListener(View.OnClickListener {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            }
        })
    }

    /**
     * Shows the spinner, prepares Firebase, and attaches a listener that fills the shared list.
     * Each call adds another listener without removing earlier ones.
     */
    private fun loadLyrics() {
        val layoutProgress = findViewById<RelativeLayout>(R.id.layout_progress)
        layoutProgress.visibility = View.VISIBLE

        FirebaseApp.initializeApp(this)
        // Must run before any other use of the process's FirebaseDatabase instance, including the
        // reference taken next, so only the first load in the process enables it.
        if (!persistenceEnabled) {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true)
            persistenceEnabled = true
        }
        database = FirebaseDatabase.getInstance().reference
        val myRef = database.child("song_lyric")

        // Runs 5000 ms later; the toast appears only when AppHelper.isConnected returns true and
        // the spinner is still visible, meaning no non-empty data has arrived.
        Handler().postDelayed(
            {
                if (AppHelper.isConnected(mContext)) {
                    val layoutProgress = findViewById<RelativeLayout>(R.id.layout_progress)
                    if (layoutProgress.visibility == View.VISIBLE) {
                        Toast.makeText(mContext, R.string.dialog_no_internet, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            },
            5 * 1000
        )

        // A value listener stays attached, so onDataChange runs on the first read and again on
        // each later change to the node.
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val songLyricList = ArrayList<SongLyric>()
                for (data in dataSnapshot.children) {
                    // The !! throws NullPointerException if a child yields null.
                    val songLyric = data.getValue(SongLyric::class.java)!!
                    songLyricList.add(songLyric)
                }
                // An empty snapshot leaves the spinner and the previously stored list as they
                // were.
                if (songLyricList.size > 0) {
                    val layoutProgress = findViewById<RelativeLayout>(R.id.layout_progress)
                    layoutProgress.visibility = View.GONE
                    // Replaces the whole shared list, which openFragment checks before opening
                    // list screens.
                    AppDataInstance.getInstance(mContext).songLyrics = songLyricList
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Errors are only logged; the spinner stays up.
                Log.e(logTag, "onCancelled", databaseError.toException())
            }
        })
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        Log.d(
            logTag,
            "" + fm.backStackEntryCount
        )

        // Guards the first 20 seconds, before setUpInterstitial has assigned the ad.
        if (::mInterstitial.isInitialized) {
            // When an ad is loaded, it is shown and this back press is consumed.
            if (mInterstitial.isLoaded()) {
                mInterstitial.show()
                return
            }
        }

        // A count of 1 means only the first fragment remains, so leaving asks for confirmation and
        // finishes only on Yes.
        if (supportFragmentManager.backStackEntryCount == 1) {
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_exit)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.common_yes) { _, _ -> finish() }
                .setNegativeButton(R.string.common_no, null)
                .show()
        } else {
            // With more than one entry, one is popped; with zero, the default back handling runs.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {

                super.onBackPressed()
            }

            invalidateOptionsMenu()
        }
    }

    fun openFragment(fragmentTag: String) {

        // Each tag builds a new fragment; BOOK_FRAGMENT and any unknown tag give HomeFragment.
        val currFragment: Fragment = when (fragmentTag) {
            "HOME_FRAGMENT" -> HomeFragment()
            "BOOK_FRAGMENT" -> HomeFragment()
            "ABOUT_FRAGMENT" -> AboutFragment()
            "LYRIC_FRAGMENT" -> {
                // This screen needs songs, so an empty shared list triggers a retry instead of a
                // transaction.
                if (AppDataInstance.getInstance(mContext).songLyrics.size > 0)
                    LyricListFragment()
                else {
                    if (!AppHelper.isConnected(mContext)) {
                        Toast.makeText(mContext, R.string.dialog_no_internet, Toast.LENGTH_LONG)
                            .show()
                    } else {
                        // When connected, the load restarts and the user is told to try again.
                        loadLyrics()
                        Toast.makeText(mContext, R.string.dialog_try_again, Toast.LENGTH_LONG).show()
                    }
                    // Returning here skips showFragment, so the screen and back stack stay
                    // unchanged.
                    return
                }
            }

            "INSTRUMENT_FRAGMENT" -> InstrumentFragment()

            "SONG_FRAGMENT" -> {
                // Same rule as the lyric screen: open only with a non-empty shared list.
                if (AppDataInstance.getInstance(mContext).songLyrics.size > 0)
                    SongListFragment()
                else {
                    if (!AppHelper.isConnected(mContext)) {
                        Toast.makeText(mContext, R.string.dialog_no_internet, Toast.LENGTH_LONG)
                            .show()
                    } else {
                        loadLyrics()
                        Toast.makeText(mContext, R.string.dialog_try_again, Toast.LENGTH_LONG).show()
                    }
                    return
                }
            }

            else -> HomeFragment()
        }


        showFragment(currFragment, fragmentTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        mContext = this

        // loadLyrics shows the spinner and hideProgress hides it straight away, so the first load
        // runs behind the home screen.
        loadLyrics()
        hideProgress()
        setUpRatingButton()
        // This first transaction makes the back-stack count 1, which triggers the exit dialog.
        openFragment("HOME_FRAGMENT")

        // 20 * 1000 = 20000 ms before the ad is created and first requested.
        Handler().postDelayed({
            setUpInterstitial()
        }, 20 * 1000)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        // Every selection is passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
