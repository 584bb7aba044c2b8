/*
 * Builds the songs screen, a vertical list of the shared song titles whose adapter is handed this
 * fragment so that a tap can call playSong. The fragment holds at most one MediaPlayer at a time.
 * Each playSong call releases the previous player first, and onDestroyView releases it too, so
 * playback does not outlive the view.
 */
package dalvalia.lalon.shah.myproject.ui.song2

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dalvalia.lalon.shah.myproject.AppResources
import dalvalia.lalon.shah.myproject.R
import dalvalia.lalon.shah.myproject.common.AppDataInstance

/**
 * The songs screen: the song titles; SongAdapter asks it to play one.
 */
class SongFragment : Fragment() {

    private lateinit var rootView: View
    private var player: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_song, container, false)
        requireActivity().findViewById<TextView>(AppResources.ResourceIds.txt_toolbar_title).text = "লালন শাহ্ এর গান"
        val list = rootView.findViewById<RecyclerView>(AppResources.ResourceIds.list_songs)
        list.layoutManager = LinearLayoutManager(rootView.context)
        list.adapter = SongAdapter(rootView.context, this, AppDataInstance.getInstance(rootView.context).songLyrics)
        return rootView
    }

    /** Stops and releases the song playing before, then streams this one's song_url. */
    fun playSong(position: Int) {
        releasePlayer()
        val song = AppDataInstance.getInstance(rootView.context).songLyrics[position]
        // Preparing asynchronously keeps the main thread free while the stream is opened. Playback
        // starts in the prepared callback, because starting before preparation completes is an
        // illegal state.
        player = MediaPlayer().apply {
            setDataSource(song.song_url)
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    private fun releasePlayer() {
        player?.run {
            // The player is stopped only while it is playing, then released in either state.
            // Clearing the field afterwards makes a second release do nothing.
            if (isPlaying) stop()
            release()
        }
        player = null
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }
}
