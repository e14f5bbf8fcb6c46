package sitefiles

import com.google.gson.annotations.SerializedName
import files.model.FileItem

/** A page of a site's files (FileDataServer search): the folders and files of one folder. */
class SiteFilesResult(@SerializedName("listOfItems") val listOfItems: List<FileItem>? = null)
