/*
 * Provides an abstract base that joins SQLite lifecycle hooks, recovery from a corrupt database
 * file, and the mapping of network failures and Retrofit responses onto Resource results.
 * Corruption goes through onCorruption to deleteDatabaseFile, which removes the database files so
 * the next open starts from an empty database. Response parsing sends failures to
 * errorFromResponse or errorFromCode, which return Throwables whose message is a short code string
 * such as ERROR_TIMEOUT, 403 or Genric. The version passed to the constructor is the only state
 * the mapping methods read, and it selects between two rule sets.
 */
package app.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.system.ErrnoException
import android.util.Log
import android.util.Pair

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.RoomOpenHelper
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import network.NetworkUtils

import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import retrofit2.Response

abstract class SqliteCallback {

    companion object {
        private const val TAG = "SupportSQLite"

        /**
         * Logs the corrupt path and deletes its files without rethrowing. A database that is
         * already closed can only be identified by its path, so that file alone is removed and the
         * method returns early.
         */
        @JvmStatic
        fun onCorruption(db: SupportSQLiteDatabase) {
            Log.e(Companion.TAG, "Corruption reported by sqlite on database: ${db.path}")
            if (!db.isOpen) {
                val path = db.path
                if (path != null) {
                    deleteDatabaseFile(path)
                }
                return
            }
            // The attached list must be read before close, because the query needs the open
            // connection; if it throws, the list stays null and the main path is deleted instead.
            var attachedDbs: List<Pair<String, String>>? = null
            try {
                try {
                    attachedDbs = db.attachedDbs
                } catch (e: SQLiteException) {
                }
                try {
                    db.close()
                } catch (e: IOException) {
                }
            } finally {
                // The finally block runs even when close throws something other than IOException,
                // so the files are removed before that exception travels on. Each pair's second
                // element is used as a file path.
                if (attachedDbs != null) {
                    for (p in attachedDbs) {
                        val second = p.second
                        deleteDatabaseFile(second)
                    }
                } else {
                    val path = db.path
                    if (path != null) {
                        deleteDatabaseFile(path)
                    }
                }
            }
        }

        /**
         * Does nothing for the in-memory name, matched without regard to case, or for a name that
         * is blank after trimming. Any exception from the deletion is logged and swallowed, so
         * callers never see it.
         */
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            if (!fileName.equals(":memory:", ignoreCase = true)) {
                // Skip names that are blank once leading and trailing whitespace and control characters are trimmed
                var start: Int = 0
                var end: Int = fileName.length - 1
                var startFound = false
                while (start <= end) {
                    if (!startFound) {
                        if (fileName[start] > 32.toChar()) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else if (fileName[end] > 32.toChar()) {
                        break
                    } else {
                        end--
                    }
                }
                // For the name "  a.db\n", start stops at 2 and end at 5, which leaves "a.db" and
                // proceeds. For "\t  ", start passes end, the slice is empty and the method
                // returns.
                if (fileName.subSequence(start, end + 1).toString().isEmpty()) {
                    return
                }
                Log.w(Companion.TAG, "deleting the database file: $fileName")
                try {
                    // SQLiteDatabase.deleteDatabase also removes the journal, WAL and
                    // shared-memory files that sit beside the database.
                    SQLiteDatabase.deleteDatabase(File(fileName))
                } catch (e: Exception) {
                    Log.w(Companion.TAG, "delete failed: ", e)
                }
            }
        }
    }

    /**
     * Sets the version that toError, errorFromResponse and parseBaseResponse branch on; 1 selects
     * one rule set and every other value selects the other.
     */
    constructor(version: Int) {
        this.version = version
    }

    abstract fun onCreate(db: SupportSQLiteDatabase)

    abstract fun onUpgrade(db: SupportSQLiteDatabase?, oldVersion: Int, newVersion: Int)
    abstract fun onDowngrade(db: SupportSQLiteDatabase?, oldVersion: Int, newVersion: Int)


    // Version 1 checks connectivity with isNetworkAvailable, any other version with isNetworkConnected
    open fun toError(it: Throwable?): Throwable {
        // Checks run in a fixed order and the first match wins. A timeout comes first, then the
        // connectivity check, then an ErrnoException two causes deep, then text matches. A null
        // argument falls through to the text checks, where it prints as "null".
        if (version == 1){
            return when (it) {
                is SocketTimeoutException -> {
                    Throwable("ERROR_TIMEOUT")
                }
                else -> {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Throwable("ERROR_INTERNETCONNECTION")
                    } else if (it is ConnectException && (it.cause?.cause as? ErrnoException)?.errno == 101) { // errno 101: ENETUNREACH
                        Throwable("ERROR_INTERNETCONNECTION")
                    } else {
                        // When the cause chain is shorter than two levels, toString gives "null"
                        // and this match fails.
                        if (it?.cause?.cause.toString()
                                .contains("Network is unreachable")
                        ) {
                            Throwable("ERROR_INTERNETCONNECTION")
                        } else {
                            // With the device connected, an UnknownHostException yields
                            // ERROR_TIMEOUT, not ERROR_INTERNETCONNECTION.
                            if (it.toString().contains("UnknownHostException") ||
                                it?.cause?.cause.toString().contains("UnknownHostException")
                            ) {
                                Throwable("ERROR_TIMEOUT")
                            } else {
                                Throwable("Genric")
                            }
                        }
                    }

                }
            }
        }
        else{
            return when (it) {
                is SocketTimeoutException -> {
                    Throwable("ERROR_TIMEOUT")
                }
                else -> {
                    if (!NetworkUtils.isNetworkConnected()) {
                        Throwable("ERROR_INTERNETCONNECTION")
                    } else if (it is ConnectException && (it.cause?.cause as? ErrnoException)?.errno == 101) { // errno 101: ENETUNREACH
                        Throwable("ERROR_INTERNETCONNECTION")
                    } else {
                        if (it?.cause?.cause.toString()
                                .contains("Network is unreachable")
                        ) {
                            Throwable("ERROR_INTERNETCONNECTION")
                        } else {
                            if (it.toString().contains("UnknownHostException") ||
                                it?.cause?.cause.toString().contains("UnknownHostException")
                            ) {
                                Throwable("ERROR_TIMEOUT")
                            } else {
                                Throwable("Genric")
                            }
                        }
                    }

                }
            }
        }


    }
    @JvmField
    val version: Int

    /**
     * Receives the message text of a BaseResponse, not an HTTP status. "404" and "403" are passed
     * through, and anything else, including null, becomes Genric. The version does not change the
     * result.
     */
    open fun errorFromCode(errorCode: String?): Throwable {
        if (version != 1) {
            return if (errorCode == "404") {
                Throwable("404")
            } else if (errorCode == "403") {
                Throwable("403")
            } else {
                Throwable("Genric")
            }
        }
        else{
            return if (errorCode == "404") {
                Throwable("404")
            } else if (errorCode == "403") {
                Throwable("403")
            } else {
                Throwable("Genric")
            }
        }
    }

    /**
     * Status codes 500, 502, 503 and 504 map to ERROR_SERVICE_NOT_AVAILABLE under either version.
     * Only version 1 also passes 404, 403 and 401 through as their digits. For example, 401 gives
     * "401" under version 1 and Genric otherwise, and 501 gives Genric under both.
     */
    open fun errorFromResponse(response: Response<*>): Throwable {
        if ( version != 1) {
            if (response.code() == 500 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                return Throwable("ERROR_SERVICE_NOT_AVAILABLE")
            } else {
                return Throwable("Genric")
            }
        }
        else{
            if ((response.code() == 500) || (response.code() == 502) || (response.code() == 503) || (response.code() == 504)) {
                return Throwable("ERROR_SERVICE_NOT_AVAILABLE")
            } else if (response.code() == 404) {
                return Throwable("404")
            } else if (response.code() == 403) {
                return Throwable("403")
            } else if (response.code() == 401) {
                return Throwable("401")
            } else {
                return Throwable("Genric")
            }
        }
    }

    /**
     * A successful response with a body is cast to BaseResponse, and the cast throws
     * ClassCastException for any other body type. A null status or the status "error", matched
     * without regard to case, gives an Error that keeps the body, the message and the HTTP code.
     * Any other status gives Success. A missing body or an unsuccessful response gives an Error
     * built from the HTTP status alone.
     */
    open fun parseBaseResponse(response: Response<*>): Resource<*> {
        if (version != 1) {
            return if (response.isSuccessful) {
                if (response.body() != null) {
                    val baseResponse: BaseResponse<*> = response.body() as BaseResponse<*>
                    if (baseResponse.status == null) {
                        // For HTTP 200 with status "ERROR" and message "403", the result is
                        // Error(body, "403", Throwable("403"), 200).
                        return Resource.Error(
                            response.body(),
                            baseResponse.message,
                            errorFromCode(baseResponse.message),
                            response.code()
                        )
                    } else if (baseResponse.status.equals("error", ignoreCase = true)) {
                        return Resource.Error(
                            response.body(),
                            baseResponse.message,
                            errorFromCode(baseResponse.message),
                            response.code()
                        )
                    } else {
                        return Resource.Success(response.body(), null)
                    }
                } else
                    Resource.Error(
                        null, "error", errorFromResponse(response)
                    )
            } else {
                Resource.Error(
                    null, "error", errorFromResponse(response)
                )
            }
        }
        else{
            return if (response.isSuccessful) {
                if (response.body() != null) {
                    val baseResponse: BaseResponse<*> = response.body() as BaseResponse<*>
                    if (baseResponse.status == null) {
                        return Resource.Error(
                            response.body(),
                            baseResponse.message,
                            errorFromCode(baseResponse.message),
                            response.code()
                        )
                    } else if (baseResponse.status.equals("error", ignoreCase = true)) {
                        return Resource.Error(
                            response.body(),
                            baseResponse.message,
                            errorFromCode(baseResponse.message),
                            response.code()
                        )
                    } else {
                        return Resource.Success(response.body(), null)
                    }
                } else
                    Resource.Error(
                        null, "error", errorFromResponse(response)
                    )
            } else {
                Resource.Error(
                    null, "error", errorFromResponse(response)
                )
            }
        }
    }

    /**
     * Looks only at HTTP success and the presence of a body, and never inspects a status field
     * inside the body.
     */
    open fun parseResponse(response: Response<*>): Resource<*> {
        return if (response.isSuccessful) {
            if (response.body() != null) {
                Resource.Success(response.body(), null)
            } else {
                Resource.Error(
                    null, "error", errorFromResponse(response)
                )
            }
        } else {
            Resource.Error(
                null, "error", errorFromResponse(response)
            )
        }
    }

    /**
     * Yields the same results as parseResponse for every response.
     */
    open fun parseResponseBody(response: Response<*>): Resource<*> {
        return if (response.isSuccessful) {
            return if (response.body() != null) {
                Resource.Success(response.body(), null)
            } else {
                Resource.Error(
                    null, "error", errorFromResponse(response)
                )
            }
        } else {
            Resource.Error(
                null, "error", errorFromResponse(response)
            )
        }
    }

    abstract fun onOpen(db: SupportSQLiteDatabase)

    abstract fun onPreMigrate(db: SupportSQLiteDatabase)

   abstract fun onPostMigrate(db: SupportSQLiteDatabase)

    /**
     * These name getters return null unless a subclass overrides them.
     */
    open fun getAttachedName(): String? {
        return null
    }

    open fun getSecondaryName(): String? {
        return null
    }
    open fun getTertiaryName(): String? {
        return null
    }

    /**
     * Returns a nullable RoomOpenHelper.ValidationResult for the given database.
     */
    abstract fun validateSchema(db: SupportSQLiteDatabase?): RoomOpenHelper.ValidationResult?
}
