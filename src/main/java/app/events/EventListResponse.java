/*
 * Gson fills this with a status string and a result whose listOfItems array becomes calendar
 * events.
 */
package app.events;

import app.calendar.CalendarEvent;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.KalturaResult;

import java.util.List;

/** Reply of an event listing call. */
public class EventListResponse extends KalturaResult {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static class Result {
        /**
         * The field stays null when the reply has no listOfItems key, so callers check it before
         * use.
         */
        @SerializedName("listOfItems") private List<CalendarEvent> listOfItem;

        public List<CalendarEvent> getListOfItem() { return listOfItem; }
    }
}
