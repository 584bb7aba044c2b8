/*
 * Builds the lyrics screen: it inflates the layout, sets the activity's toolbar title, fills a
 * vertical list from the song list held by AppDataInstance, and keeps the bottom sheet's behavior.
 * The adapter is given this fragment, so a tap can call showLyric and then expandSheet. Both of
 * those read fields that are set only in onCreateView, so they must not be called before the view
 * exists.
 */
package dalvalia.lalon.shah.myproject.ui.song

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dalvalia.lalon.shah.myproject.AppResources
import dalvalia.lalon.shah.myproject.R
import dalvalia.lalon.shah.myproject.common.AppDataInstance

/**
 * The lyrics screen: the song titles, and a bottom sheet with the lyric that LyricAdapter asks for.
 */
class SongFragment : Fragment() {

    /**
     * Reading this lateinit field before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_lyric, container, false)
        requireActivity().findViewById<TextView>(AppResources.ResourceIds.txt_toolbar_title).text = "লালন শাহ্ এর গানের কথা"
        val list = rootView.findViewById<RecyclerView>(AppResources.ResourceIds.list_lyric)
        list.layoutManager = LinearLayoutManager(rootView.context)
        list.adapter = LyricAdapter(rootView.context, this, AppDataInstance.getInstance(rootView.context).songLyrics)
        sheetBehavior = BottomSheetBehavior.from(rootView.findViewById<View>(AppResources.ResourceIds.bottom_sheet))
        return rootView
    }

    /** Puts the song's title and its lines, one a line, into the sheet. */
    fun showLyric(position: Int) {
        // The position indexes the shared list as it is now, so a position outside that list
        // throws.
        val song = AppDataInstance.getInstance(rootView.context).songLyrics[position]
        // A title T with lines a and b gives "T\n\na\nb": the title's own newline plus the newline
        // before each line leaves one blank line under the title.
        val text = StringBuilder(song.title).append('\n')
        for (lyric in song.lyric) {
            text.append('\n').append(lyric.line)
        }
        rootView.findViewById<TextView>(AppResources.ResourceIds.text_lyric).text = text
    }

    fun expandSheet() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
