package homemodels

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A people tile's data: the new hires and the people celebrating (row 6 when shown on its own). */
class HomeNewHireAndCelebration(
    @SerializedName("newHireData") var newHireData: List<PeopleItem>? = null,
    @SerializedName("celebrationData") var celebrationData: List<PeopleItem>? = null,
) : HomeBaseModel {
    override fun isDataAvailable() = !newHireData.isNullOrEmpty() || !celebrationData.isNullOrEmpty()

    override fun getTypeOfData() = 6
}
