package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

/** A video embedded in a b1 content body: the same entry (id, status) the detail screens' view model embeds. */
public class InlineVideo extends com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo {
}
