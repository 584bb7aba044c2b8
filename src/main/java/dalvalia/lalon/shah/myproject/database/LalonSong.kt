/*
 * Wraps a list of SongLyric entries, with an empty list by default.
 */
package dalvalia.lalon.shah.myproject.database

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LalonSong(
    val songLyric: ArrayList<SongLyric> = ArrayList()
)
