/*
 * Edits a set of attached files. The map is read from saved state first, else from the intent. It
 * is listed as file names in insertion order and written back as JSON both when state is saved and
 * when back is pressed.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

/** Lists the attached files (the "attachedfiles" JSON); a tap removes one, and back returns what is left under the same key. */
class AttachedFiles_Activity : AppCompatActivity() {
    private lateinit var files: LinkedHashMap<Int, MediaFileItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = object : TypeToken<LinkedHashMap<Int, MediaFileItem>>() {}.type
        // Saved state wins over the intent so removals survive a recreation. When neither has
        // JSON, the map starts empty.
        files = (savedInstanceState?.getString("attachedfiles") ?: intent.getStringExtra("attachedfiles"))?.let { Gson().fromJson<LinkedHashMap<Int, MediaFileItem>>(it, type) } ?: LinkedHashMap()
        val list = ListView(this)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            files.remove(files.keys.elementAt(position))
            adapter.clear()
            adapter.addAll(names())
        }
        setContentView(list)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK, Intent().putExtra("attachedfiles", Gson().toJson(files)))
                finish()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("attachedfiles", Gson().toJson(files))
    }

    /**
     * Shows only the part after the last '/', so /storage/docs/plan.pdf appears as plan.pdf.
     */
    private fun names() = files.values.map { it.filePath.substringAfterLast('/') }
}
