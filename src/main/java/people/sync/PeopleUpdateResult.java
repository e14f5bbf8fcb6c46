/*
 * Gson model for a people sync batch. It holds rows to update, rows to delete, a count of update
 * records and the request timestamp. Both lists hold People database rows.
 */
package people.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.database.core.tables.People;

import java.util.List;

public final class PeopleUpdateResult {

    @Expose
    @SerializedName("requestTimeStamp")
    private String requestTimeStamp = null;
    /**
     * Null rather than empty when unset; callers must check before iterating.
     */
    @Expose
    @SerializedName("updateList")
    private List<People> updateList = null;
    @Expose
    @SerializedName("deleteList")
    private List<People> deleteList = null;
    /**
     * Defaults to 0 and is stored separately. Nothing in this class ties it to the size of
     * updateList.
     */
    @Expose
    @SerializedName("updateRecordCount")
    private int updateRecordCount = 0;

    /**
     * Returns the stored reference, so changes made through it show up in this object.
     */
    public List<People> getDeleteList() {
        return deleteList;
    }

    public String getRequestTimeStamp() {
        return requestTimeStamp;
    }

    public List<People> getUpdateList() {
        return updateList;
    }

    public int getUpdateRecordCount() {
        return updateRecordCount;
    }

    public void setDeleteList(List<People> deleteList) {
        this.deleteList = deleteList;
    }

    public void setRequestTimeStamp(String requestTimeStamp) {
        this.requestTimeStamp = requestTimeStamp;
    }

    public void setUpdateList(List<People> updateList) {
        this.updateList = updateList;
    }

    public void setUpdateRecordCount(int updateRecordCount) {
        this.updateRecordCount = updateRecordCount;
    }
}
