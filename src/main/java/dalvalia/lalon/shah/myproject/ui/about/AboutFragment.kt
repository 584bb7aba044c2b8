package dalvalia.lalon.shah.myproject.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dalvalia.lalon.shah.myproject.AppResources
import dalvalia.lalon.shah.myproject.R

/**
 * A short text about Lalon Shah, from a string resource, in a scrolling view.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().findViewById<TextView>(AppResources.ResourceIds.txt_toolbar_title).text = "লালন শাহ্ পরিচিতি"
        return inflater.inflate(R.layout.fragment_about, container, false)
    }
}
