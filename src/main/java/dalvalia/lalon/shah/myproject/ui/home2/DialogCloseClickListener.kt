package dalvalia.lalon.shah.myproject.ui.home2

import android.view.View
import com.meetic.marypopup.MaryPopup

/**
 * Forwards every click to dialog.close(true); the clicked view is ignored.
 */
internal class DialogCloseClickListener(private val dialog: MaryPopup) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.close(true)
    }
}
