package com.oblalin.aurora.sfcore.album.view

import androidx.appcompat.app.AppCompatActivity

/** The screen that shows an album's images and videos. */
class AlbumViewerActivity : AppCompatActivity()
