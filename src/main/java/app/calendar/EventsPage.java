/*
 * Holds one page of calendar events split into three buckets (this week, this month and later),
 * each list paired with its own next-page token so each bucket can be paged on its own. Gson fills
 * it from the result key of ApiResponse.
 */
package app.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EventsPage {

    /**
     * All three lists start as null and stay null when the reply omits their key, so callers must
     * check for null before iterating a bucket.
     */
    @SerializedName("listOfLaterEvents")
    @Expose
    private List<CalendarEvent> listOfLaterEvents = null;

    @SerializedName("listOfThisMonthEvents")
    @Expose
    private List<CalendarEvent> listOfThisMonthEvents = null;

    @SerializedName("listOfThisWeekEvents")
    @Expose
    private List<CalendarEvent> listOfThisWeekEvents = null;

    /**
     * Tokens are primitive ints, so a missing key reads as 0, and nothing in this class tells a
     * token of 0 from an absent one.
     */
    @SerializedName("nextPageTokenLater")
    @Expose
    private int nextPageTokenLater;

    @SerializedName("nextPageTokenThisMonth")
    @Expose
    private int nextPageTokenThisMonth;

    @SerializedName("nextPageTokenThisWeek")
    @Expose
    private int nextPageTokenThisWeek;

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show in this
     * page.
     */
    public List<CalendarEvent> getListOfLaterEvents() {
        return this.listOfLaterEvents;
    }

    public List<CalendarEvent> getListOfThisMonthEvents() {
        return this.listOfThisMonthEvents;
    }

    public List<CalendarEvent> getListOfThisWeekEvents() {
        return this.listOfThisWeekEvents;
    }

    public int getNextPageTokenLater() {
        return this.nextPageTokenLater;
    }

    public int getNextPageTokenThisMonth() {
        return this.nextPageTokenThisMonth;
    }

    public int getNextPageTokenThisWeek() {
        return this.nextPageTokenThisWeek;
    }

    public void setListOfLaterEvents(List<CalendarEvent> listOfLaterEvents) {
        this.listOfLaterEvents = listOfLaterEvents;
    }

    public void setListOfThisMonthEvents(List<CalendarEvent> listOfThisMonthEvents) {
        this.listOfThisMonthEvents = listOfThisMonthEvents;
    }

    public void setListOfThisWeekEvents(List<CalendarEvent> listOfThisWeekEvents) {
        this.listOfThisWeekEvents = listOfThisWeekEvents;
    }

    public void setNextPageTokenLater(int nextPageTokenLater) {
        this.nextPageTokenLater = nextPageTokenLater;
    }

    public void setNextPageTokenThisMonth(int nextPageTokenThisMonth) {
        this.nextPageTokenThisMonth = nextPageTokenThisMonth;
    }

    public void setNextPageTokenThisWeek(int nextPageTokenThisWeek) {
        this.nextPageTokenThisWeek = nextPageTokenThisWeek;
    }
}
