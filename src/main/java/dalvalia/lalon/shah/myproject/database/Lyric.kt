/*
 * Carries one line of song text, an empty string by default.
 */
package dalvalia.lalon.shah.myproject.database

import androidx.annotation.Keep

@Keep
data class Lyric(
    val line: String = ""
)
