package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds [tableName] from [createTableStatement] and copies the old rows into it. Each entry of
 * [fieldsMapping] names a column of the new table and the old column it is filled from; columns
 * left out of the map get their default.
 */
fun recreateTable(
    database: SupportSQLiteDatabase,
    tableName: String,
    createTableStatement: String,
    fieldsMapping: Map<String, String>,
) = with(database) {
    val oldTableName = "${tableName}_old"
    execSQL("DROP TABLE IF EXISTS `$oldTableName`")
    execSQL("ALTER TABLE `$tableName` RENAME TO `$oldTableName`")
    execSQL(createTableStatement)
    if (fieldsMapping.isNotEmpty()) {
        execSQL(
            "INSERT INTO `$tableName` (${fieldsMapping.keys.joinToString { "`$it`" }}) " +
                "SELECT ${fieldsMapping.values.joinToString { "`$it`" }} FROM `$oldTableName`"
        )
    }
    execSQL("DROP TABLE `$oldTableName`")
}

fun recreateTable(
    database: SupportSQLiteDatabase,
    tableName: String,
    createTableStatement: String,
    fieldsMapping: List<Pair<String, String>>,
) = recreateTable(database, tableName, createTableStatement, fieldsMapping.toMap())

/**
 * Rebuilds [tableName] from [createTableStatement], keeping every old column by its name except
 * [removedColumns].
 */
fun SupportSQLiteDatabase.recreateTableWithoutColumns(
    tableName: String,
    createTableStatement: String,
    removedColumns: List<String>,
) {
    val keptColumns = mutableListOf<String>()
    query("PRAGMA table_info(`$tableName`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) {
            val column = cursor.getString(nameIndex)
            if (column !in removedColumns) keptColumns.add(column)
        }
    }
    recreateTable(this, tableName, createTableStatement, keptColumns.associateWith { it })
}

/** Runs [statements] one after the other. */
fun SupportSQLiteDatabase.execSqlStatements(vararg statements: String) {
    statements.forEach { execSQL(it) }
}
