/*
 * Presents a SQL string and an optional argument array to the SupportSQLite API as one query
 * object that can bind itself to a compiled statement.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Raw SQL plus optional positional arguments; binding is delegated to SimpleSQLiteQuery.bind.
 */
class SqlQuery : SupportSQLiteQuery {
    @JvmField
    val query: String
    @JvmField
    val bindArgs: Array<Any>?

    constructor(query: String): this(query, null)

    constructor(query: String, bindArgs: Array<Any>?) {
        this.query = query
        this.bindArgs = bindArgs
    }

    override val sql: String
        get() = query

    override fun bindTo(statement: SupportSQLiteProgram) {
        SimpleSQLiteQuery.bind(statement, bindArgs)
    }

    /**
     * Counts the bound arguments; a null array reports zero, the same as a query built without
     * arguments.
     */
    override val argCount: Int
        get() = bindArgs?.size ?: 0
}
