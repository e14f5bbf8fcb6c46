/*
 * Holds an event organizer as Gson parses it; unlike ContentDetailResult.Person, its peopleId has
 * no fallback to another id.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** An organizer of an event. */
public class Organizer {
    @SerializedName("peopleId") private String peopleId;
    @SerializedName("name") private String name;
    @SerializedName("img") private String img;

    public String getPeopleId() { return peopleId; }
    public String getName() { return name; }
    public String getImg() { return img; }
}
