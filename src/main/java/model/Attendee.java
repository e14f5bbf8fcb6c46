/*
 * A plain mutable holder for an event attendee's people id, display name and image, read and
 * written through its getters and setters.
 */
package model;

/** A person attending an event. */
public class Attendee {
    private String peopleId;
    private String name;
    private String img;

    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
