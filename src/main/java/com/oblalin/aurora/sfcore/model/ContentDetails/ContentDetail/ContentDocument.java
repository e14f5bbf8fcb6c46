package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** An image document of a b1 content: an inline image whose id is its document id, with its 720x480 thumbnail. */
public class ContentDocument extends com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage {
    @SerializedName("contentDocumentId") private String contentDocumentId;

    public String getContentDocumentId() { return contentDocumentId; }

    @Override
    public String getFileId() { return contentDocumentId; }
}
