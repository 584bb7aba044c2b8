/*
 * Wraps a list of Quote entries, named songLyric, empty by default.
 */
package dalvalia.lalon.shah.myproject.database

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LalonQuote(
    val songLyric: ArrayList<Quote> = ArrayList()
)
