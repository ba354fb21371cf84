/*
 * Static helper that LoginDatabaseHelper.getInstance calls every time.
 */
package com.torranix.teenpatti.database;

public class DatabaseUtils {
    public static void prepareDatabase(LoginDatabaseHelper databaseHelper){
    }
}
