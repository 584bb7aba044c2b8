/*
 * Song record; its all-default fields give getValue the no-argument constructor it needs.
 */
package dalvalia.lalon.shah.myproject.database

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SongLyric(
    val lyric: ArrayList<Lyric> = ArrayList(),
    val title: String = "",
    val song_url: String = ""
)
