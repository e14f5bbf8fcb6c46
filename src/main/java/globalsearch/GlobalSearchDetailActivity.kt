package globalsearch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import injection.ComponentBuilder

/** The global search detail screen; its REST interface comes from the network component. */
class GlobalSearchDetailActivity : AppCompatActivity() {
    @JvmField var restInterface: RestAPIInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentBuilder.builder().build().inject(this)
    }
}
