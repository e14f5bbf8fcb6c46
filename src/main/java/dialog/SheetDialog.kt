package dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheets, in the theme given. */
class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
