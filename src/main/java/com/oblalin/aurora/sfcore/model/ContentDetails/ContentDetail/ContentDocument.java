package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** An image document of a content with its 720x480 thumbnail. */
public class ContentDocument {
    @SerializedName("contentDocumentId") private String contentDocumentId;
    @SerializedName("img_THUMB_720BY480_URL") private String imgTHUMB720BY480URL;

    public String getContentDocumentId() { return contentDocumentId; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
}
