/*
 * Carries one quote string, which defaults to empty when unset.
 */
package dalvalia.lalon.shah.myproject.database

import androidx.annotation.Keep

@Keep
data class Quote(
    val quote: String = ""
)
