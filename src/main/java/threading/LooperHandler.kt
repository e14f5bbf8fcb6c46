package threading

import android.os.Handler
import android.os.Looper

// A handler bound to one looper, whose thread the callers must run on.
open class LooperHandler(looper: Looper) : Handler(looper)
