package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model

import android.os.Parcel
import android.os.Parcelable

/** An external (Box, OneDrive, SharePoint or Google Drive) file to preview: its id, the provider it comes from ([context]), its extension and type. */
class ExternalFileData(@JvmField var id: String?, @JvmField var context: String, @JvmField var fileType: String?, @JvmField var type: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(context); dest.writeString(fileType); dest.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExternalFileData> {
        override fun createFromParcel(p: Parcel) = ExternalFileData(p.readString(), p.readString().orEmpty(), p.readString(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<ExternalFileData>(size)
    }
}
