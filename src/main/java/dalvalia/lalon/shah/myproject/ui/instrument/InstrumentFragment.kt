/*
 * Shows a screen of instruments. It is a fragment whose onCreateView inflates the layout and
 * stores the context, root view and host activity, then runs three setup steps in order: toolbar
 * and banner, ad toggle, and slider. The slider shows one slide per name-to-image entry in
 * fileMaps, and a text label follows the pager's position. loadBanner loads an AdMob banner into a
 * container; a successful load reveals the banner and slides the footer in. A failed load
 * schedules another attempt on bannerRetryHandler, and onDestroyView clears any pending attempts.
 */
package dalvalia.lalon.shah.myproject.ui.instrument

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import dalvalia.lalon.shah.myproject.AppResources
import dalvalia.lalon.shah.myproject.R
import dalvalia.lalon.shah.myproject.ui.HomeActivity
import dalvalia.lalon.shah.myproject.util.AppHelper

class InstrumentFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Used only as the tag for banner error messages sent through AppHelper.
     */
    private val logTag = "---ScanTest"
    /**
     * This and the next three lateinit fields are assigned in onCreateView or setupSlider; any
     * listener that reads them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var activity: HomeActivity
    private lateinit var rootView: View
    /**
     * A LinkedHashMap keeps insertion order, so the slide order and the index used in
     * onPageScrolled follow the order of the puts in setupSlider.
     */
    private lateinit var fileMaps: MutableMap<String, Int>
    /**
     * Holds pending banner retries so that onDestroyView can cancel them all at once.
     */
    private val bannerRetryHandler = Handler()


    private fun setupToolbarAndBanner() {
        activity.findViewById<TextView>(AppResources.ResourceIds.txt_toolbar_title).text = "লালন শাহ্ এর বাদ্যযন্ত্র"
        // The view is not yet attached when this runs from onCreateView, so rootView.rootView
        // resolves to the fragment's own root. The footer starts hidden so that onAdLoaded can
        // reveal it with an animation.
        val v = (rootView.rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer))
        v.visibility = View.GONE
        loadBanner(getString(R.string.admob_banner_id))

    }
    private fun setupAdToggle() {
        rootView.findViewById<ImageView>(AppResources.ResourceIds.btn_ad_show)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Any state other than GONE, including INVISIBLE, counts as shown, so a tap in
                    // that state hides the banner.
                    if ((rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility == View.GONE)) {
                        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.VISIBLE
                        rootView.findViewById<ImageView>(AppResources.ResourceIds.img_ad_show)
                            .setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_down_arrow))
                    }

                    else {
                        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.GONE
                        rootView.findViewById<ImageView>(AppResources.ResourceIds.img_ad_show)
                            .setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_up_arrow))
                    }
                }
            })
    }

    private fun setupSlider() {
        // Fourteen entries are added here, and that count must match the modulo in onPageScrolled.
        fileMaps = LinkedHashMap()
        fileMaps["খমক"] = R.drawable.khamak
        fileMaps["ঘুঙুর"] = R.drawable.gumur
        fileMaps["বামা-তবলা"] = R.drawable.tabla
        fileMaps["\u09aa\u09be\u0996\u09cb\u09af\u09bc\u09be\u099c"] = R.drawable.pakhawajpro
        fileMaps["ঢোল"] = R.drawable.dhol
        fileMaps["খোল"] = R.drawable.mridanga
        fileMaps["দোতারা"] = R.drawable.dotara
        fileMaps["ডুগি"] = R.drawable.dugi
        fileMaps["একতারা"] = R.drawable.ektara
        fileMaps["বাঁশি"] = R.drawable.bashi
        fileMaps["প্রেম-জুরি"] = R.drawable.kartal
        fileMaps["মন্দিরা"] = R.drawable.mandira
        fileMaps["ডুগডুগি"] = R.drawable.dugdugi
        fileMaps["সারিন্দা"] = R.drawable.sarinda
        // Each key becomes one slide whose caption is the name. The same name is stored under
        // "extra" so that a click can show it in a toast.
        for (name in fileMaps.keys) {
            val textSliderView = TextSliderView(activity)
            textSliderView
                .description(name)
                .image(fileMaps[name]!!)
                .setScaleType(BaseSliderView.ScaleType.Fit)
                .setOnSliderClickListener(object : BaseSliderView.OnSliderClickListener {
                    override fun onSliderClick(slider: BaseSliderView) {
                        // The bundle is filled after this listener is registered, but it is read
                        // only at click time, so "extra" is already present by then.
                        Toast.makeText(activity, slider.bundle.get("extra")!!.toString(), Toast.LENGTH_SHORT).show()

                    }
                })
            //add your extra information
            textSliderView.bundle(Bundle())
            textSliderView.bundle.putString("extra", name)
            rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).addSlider(textSliderView)
        }
        rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).setPresetTransformer(SliderLayout.Transformer.Background2Foreground)
        rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).setCustomAnimation(DescriptionAnimation())
        // Auto-advances to the next slide every 8000 ms.
        rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).setDuration(8000L)
        rootView.findViewById<SliderLayout>(AppResources.ResourceIds.sliderLayout_image).addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                // The index assumes fileMaps holds exactly 14 names. The pager's positions run on
                // past the 14 slides both ways, so position 2100 gives 0, 2101 gives 1, and 2099
                // gives 13.
                // A failure is only logged, and the label keeps its old text.
                try {
                    // map the pager position onto one of the 14 instrument names
                    rootView.findViewById<TextView>(AppResources.ResourceIds.ins_name).text=(fileMaps.keys.toTypedArray())[position%14]

                } catch (e: Exception) {
                    Log.e("--slide Image-", "" + e.message)
                }
            }

            override fun onPageScrollStateChanged(position: Int) {

            }
        })



    }

    /**
     * Builds a fresh AdView on every call, including retries. It starts the load first, then swaps
     * the new view into the admob_banner container, which is itself an AdView used here as a
     * ViewGroup.
     */
    private fun loadBanner(adID:String) {
        val adView = AdView(appContext)
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = adID

        val adRequest =
            AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Moves the visibility and animation changes onto the main thread.
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).visibility = View.VISIBLE
                        val footer = rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer)
                        // The footer animates only on its first change from GONE to VISIBLE; later
                        // successful loads leave it as it is.
                        if (footer.visibility == View.GONE) {
                            rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer).visibility = View.VISIBLE
                            val slideUp = AnimationUtils.loadAnimation(appContext, R.anim.anim_slide_up)
                            rootView.findViewById<LinearLayout>(AppResources.ResourceIds.layout_footer)
                                .startAnimation(slideUp)
                        }
                     }
                })
            }

            // Each retry calls loadBanner again, which builds a new AdView and puts it in the
            // banner container in place of the last one.
            override fun onAdFailedToLoad(i: Int) {
                AppHelper.logMessage(logTag, "Banner AdMob error code: $i")
                val runnable = Runnable {
                    loadBanner(adID)
                }
                // Retries 20000 ms (20 s) after a failed load, until the view is destroyed.
                bannerRetryHandler.postDelayed(runnable, 20000)

            }
        }

        adView.loadAd(adRequest)
        // Makes the new ad view fill the banner container in both width and height.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT
        )
        // Clears the previous ad view so that the container holds only the newest one.
        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).removeAllViews()
        rootView.findViewById<AdView>(AppResources.ResourceIds.admob_banner).addView(adView, params)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_instument, container, false)
        appContext = root.context
        rootView = root
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        activity = getActivity() as HomeActivity
        // The three setup steps need appContext, rootView and activity, so they must run after the
        // three assignments above.
        setupToolbarAndBanner()
        setupAdToggle()
        setupSlider()
        return root
    }


    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
        }
        // Always returns false, so no menu click is consumed here.
        return false
    }



    override fun onDestroyView() {
        // Drops any scheduled retry so that loadBanner does not run against a view that has been
        // torn down.
        bannerRetryHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }



}
