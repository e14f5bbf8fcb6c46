package listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.awsenv.AwsEnvDataSource
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import retrofit2.Response

/** The listing view model of the network component, over the AWS-env data source. */
class ListingViewModel(val dataSource: AwsEnvDataSource) : BaseViewModel(dataSource) {
    /** The list requests: each one is a call on the AWS-env service, which getData runs. */
    val loadListInput = MutableLiveData<suspend (IRestAwsEnvService) -> Response<*>>()

    /** Runs [input]: Loading, then its mapped reply or the mapped error. */
    fun getData(input: suspend (IRestAwsEnvService) -> Response<*>): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading())
        emit(try { dataSource.parseResponse(input(dataSource.awsEnvService)) } catch (e: Exception) { dataSource.handleError(e) })
    }
}
