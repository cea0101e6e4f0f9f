package com.pelnono.database.migration

typealias ColumnMapper = (columnName: String) -> String
typealias PairColumnMapper<V> = (columnNames: Pair<String, V>) -> String

/**
 * Builds SQL fragments from column names. The names are inserted into the SQL text as they are,
 * without escaping.
 */
object ColumnSqlMapper {

    val IDENTITY: ColumnMapper = { columnName -> columnName }

    /**
     * Returns the first item of the receiver pair
     */
    val PAIR_FIRST: PairColumnMapper<*> = { (columnName, _) -> columnName }

    /**
     * Returns the second item of the receiver pair
     */
    val PAIR_SECOND: PairColumnMapper<String> = { (_, columnName) -> columnName }

    /**
     * Replaces all negative values by null
     */
    val NEGATIVE_TO_NULL: ColumnMapper = { columnName ->
        "$columnName = CASE WHEN $columnName < 0 THEN null ELSE $columnName END"
    }

    /**
     * If the first item is null, replaces it by a default value
     *
     * Note:
     * The first item corresponds to a column name
     * The second item corresponds to a column value
     */
    val PAIR_COALESCE_DEFAULT: PairColumnMapper<String> = { (firstColumnName, secondColumn) ->
        "$firstColumnName = CASE WHEN $firstColumnName ISNULL THEN \"$secondColumn\" ELSE $firstColumnName END"
    }

    /**
     * Simply wraps the receiver value by double quotes
     */
    val QUOTE_TABLE_NAME: (tableName: String) -> String = { tableName -> "\"$tableName\"" }
}
