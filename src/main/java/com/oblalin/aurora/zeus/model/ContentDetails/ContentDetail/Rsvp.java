/*
 * Holds an event's RSVP state as Gson parses it. Only attendingCount, noteValue and respondedWith
 * have setters, so only these three can change after parsing.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** RSVP settings and state of an event: counts, capacity, due date, note and the user's answer. */
public class Rsvp {
    @SerializedName("attendingCount") private int attendingCount;
    /**
     * An Integer rather than an int: null when the reply has no capacity, which is not the same as
     * a capacity of 0.
     */
    @SerializedName("capacityCount") private Integer capacityCount;
    @SerializedName("expired") private boolean expired;
    @SerializedName("dueAtDate") private String dueAtDate;
    @SerializedName("noteLabel") private String noteLabel;
    @SerializedName("noteValue") private String noteValue;
    @SerializedName("hasMaybeOption") private boolean hasMaybeOption;
    /**
     * A plain string; nothing here checks it against hasMaybeOption or expired.
     */
    @SerializedName("respondedWith") private String respondedWith;

    public int getAttendingCount() { return attendingCount; }
    /**
     * Setting the count does not touch capacityCount, so callers keep the two consistent.
     */
    public void setAttendingCount(int attendingCount) { this.attendingCount = attendingCount; }
    public Integer getCapacityCount() { return capacityCount; }
    public boolean getExpired() { return expired; }
    public String getDueAtDate() { return dueAtDate; }
    public String getNoteLabel() { return noteLabel; }
    public String getNoteValue() { return noteValue; }
    public void setNoteValue(String noteValue) { this.noteValue = noteValue; }
    public boolean getHasMaybeOption() { return hasMaybeOption; }
    public String getRespondedWith() { return respondedWith; }
    public void setRespondedWith(String respondedWith) { this.respondedWith = respondedWith; }
}
