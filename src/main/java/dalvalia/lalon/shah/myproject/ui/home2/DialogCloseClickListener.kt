package dalvalia.lalon.shah.myproject.ui.home2

import android.view.View
import com.meetic.a.b_2

/**
 * Forwards every click to dialog.e(true); the clicked view is ignored.
 */
internal class DialogCloseClickListener(private val dialog: b_2) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.e(true)
    }
}
