package com.oblalin.aurora.sfcore.album.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import app.pelradex.MediaLoader
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity

/** The screen that shows an album's images and videos: a video ("type" video) at "position" of "myjsons" plays in the video screen by its "entryId", an image shows by its "img" address. */
class AlbumViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val media = JsonParser.parseString(intent.getStringExtra("myjsons") ?: "[]").asJsonArray
            .elementAtOrNull(intent.getIntExtra("position", 0))?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        if (media["type"]?.asString == "video" && media.has("entryId")) {
            val play = Intent(this, KalturaVideoActivity::class.java).putExtra("ENTERY_ID", media["entryId"].asString)
            media["videoStatus"]?.let { play.putExtra("VIDEO_STAUS", it.asInt) }
            startActivity(play)
            finish()
        } else media["img"]?.takeIf { it.isJsonPrimitive }?.let { img ->
            setContentView(ImageView(this).also { MediaLoader.picasso.load(img.asString).into(it) })
        }
    }
}
