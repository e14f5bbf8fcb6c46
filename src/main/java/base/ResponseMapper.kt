package base

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import retrofit2.Response

/** Maps the b1 service replies to resources. */
open class ResponseMapper : BaseRepository(1) {
    companion object {
        private val mapper = ResponseMapper()

        /** Success with the body, else the mapped error. */
        @JvmStatic
        fun map(response: Response<*>): Resource<*> = mapper.parseResponse(response)
    }
}
