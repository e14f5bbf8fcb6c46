package share

import android.os.Bundle
import app.mentions.ApiHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.ConfigHelper
import injection.ComponentBuilder

/** The article share sheet; its REST host and configuration helper come from the network component. */
class ShareArticleBottomDialog : BottomSheetDialogFragment() {
    @JvmField var apiHost: ApiHost? = null
    @JvmField var configHelper: ConfigHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentBuilder.builder().build().inject(this)
    }
}
