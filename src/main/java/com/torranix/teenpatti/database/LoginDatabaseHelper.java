/*
 * Manages the local SQLite file that stores saved login details in the LOGIN_INFO table, and
 * creates a lastPlayedGames table as well. Callers get a database from getDatabase and pass it to
 * the helper methods. Every helper closes that database in its finally block, so each call needs a
 * freshly obtained database. Saving deletes all rows before inserting, updates have no WHERE
 * clause and readers keep the last row they visit, so LOGIN_INFO is treated as holding one login.
 * Errors are printed and swallowed, and the caller gets a fallback value instead: "" for a string,
 * 0 for a count, an empty list or false.
 */
package com.torranix.teenpatti.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.entities.PlayerDetails;
import com.torranix.teenpatti.model.PlayerAccount;

import java.util.ArrayList;

public class LoginDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs. onUpgrade leaves
     * the tables as they are.
     */
    private static final int  DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "teenpatti.sqlite";

    /**
     * A shared helper so every caller opens the same database file.
     */
    private static LoginDatabaseHelper instance = null;

    private LoginDatabaseHelper(Context con) {
        super(con, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The Context is used only on the first call, and later calls get the existing helper whatever
     * context they pass. There is no locking, and prepareDatabase runs on every call, not just the
     * first.
     */
    public static LoginDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new LoginDatabaseHelper(context);
        }
        DatabaseUtils.prepareDatabase(instance);

        return instance;
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table; for
     * example, an empty table gives 0. The same 0 comes back when the query throws.
     */
    public static int getRecordCount(SQLiteDatabase sqdb) {
        int pos = 0;
        try {
            String countQuery = "select count(*) from LOGIN_INFO";
            Cursor cursor = sqdb.rawQuery(countQuery, null);
            cursor.moveToFirst();
            pos = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(sqdb!=null)
                sqdb.close();
        }
        return pos;
    }

    /**
     * The loop overwrites osId on each row, so the last row's value is returned. An empty table
     * returns "", and a null column value returns null.
     */
    public static String getOsid(SQLiteDatabase database) {
        String osId = "";
        try {
            Cursor cursor = database.rawQuery("select osid from LOGIN_INFO", null);
            if (cursor != null && cursor.getCount() > 0) {
                int osidColNum = cursor.getColumnIndex("osid");
                cursor.moveToFirst();
                do {
                    osId = cursor.getString(osidColNum);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return osId;
    }

    /**
     * Follows the getOsid pattern for the usercode column. Only SQLiteException is caught here, so
     * other exceptions reach the caller, though the finally block still closes the database.
     */
    public static String getUsercode(SQLiteDatabase database){
        String userCode="";
        try{
            Cursor cursor=database.rawQuery("select usercode from LOGIN_INFO", null);
            if(cursor!=null&& cursor.getCount()>0){
                int userCodeCol=cursor.getColumnIndex("usercode");
                cursor.moveToFirst();
                do{
                    userCode=cursor.getString(userCodeCol);
                }while(cursor.moveToNext());
            }
            cursor.close();
        }catch (SQLiteException sqle){
            sqle.printStackTrace();
        }
        finally{
            if(database!=null){
                database.close();
            }
        }
        return userCode;
    }
    /**
     * Same last-row-wins read as getUsercode, for the username column.
     */
    public static String getUsername(SQLiteDatabase database){
        String userCode="";
        try{
            Cursor cursor=database.rawQuery("select username from LOGIN_INFO", null);
            if(cursor!=null&& cursor.getCount()>0){
                int userCodeCol=cursor.getColumnIndex("username");
                cursor.moveToFirst();
                do{
                    userCode=cursor.getString(userCodeCol);
                }while(cursor.moveToNext());
            }
            cursor.close();
        }catch (SQLiteException sqle){
            sqle.printStackTrace();
        }
        finally{
            if(database!=null){
                database.close();
            }
        }
        return userCode;
    }
    /**
     * Same last-row-wins read, for the guestlogin column. An empty table returns "".
     */
    public static String getGuestLogin(SQLiteDatabase database){
        String guestLogin="";
        try{
            Cursor cursor=database.rawQuery("select guestlogin from LOGIN_INFO", null);
            if(cursor!=null&& cursor.getCount()>0){
                int guestLoginCol=cursor.getColumnIndex("guestlogin");
                cursor.moveToFirst();
                do{
                    guestLogin=cursor.getString(guestLoginCol);
                }while(cursor.moveToNext());
            }
            cursor.close();
        }catch (SQLiteException sqle){
            sqle.printStackTrace();
        }
        finally{
            if(database!=null){
                database.close();
            }
        }
        return guestLogin;
    }
    /**
     * Blanks osid on every row, since there is no WHERE clause. The finally block closes the
     * database without a null check.
     */
    public static void clearOsid(SQLiteDatabase database) {
        try {
            SQLiteStatement sqLiteStatement = database.compileStatement("UPDATE LOGIN_INFO SET osid=?");

            sqLiteStatement.bindString(1, "");
            sqLiteStatement.execute();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created. The date column
     * fills itself with the local time of each insert, so saveLogin never binds it. A failure here
     * is only printed, and the tables are not created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE LOGIN_INFO (username VARCHAR, password VARCHAR, usercode VARCHAR, gstid VARCHAR, guestlogin VARCHAR,  version VARCHAR,rememberme VARCHAR, osid VARCHAR, date DATETIME DEFAULT ((datetime('now','localtime'))) )");
            db.execSQL("CREATE TABLE lastPlayedGames (gamedefid VARCHAR, betamount VARCHAR, bettype VARCHAR, selectedbet VARCHAR, maxplayers VARCHAR,  lobbygametype VARCHAR, date DATETIME DEFAULT ((datetime('now','localtime'))) )");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A flag of 1 gives a writable database; any other value, for example 0, gives a readable one.
     */
    public SQLiteDatabase getDatabase(int flag) {
        if (flag == 1)
            return getWritableDatabase();
        else
            return getReadableDatabase();
    }


    /**
     * Deleting first keeps LOGIN_INFO at a single row. The version column is always written as
     * "1.0". Android's bindString throws on a null argument. That exception is caught, so a null
     * username or password leaves the table empty after the delete.
     */
    public static void saveLogin(PlayerAccount details, SQLiteDatabase database, String username, String password, String osid, String rememberMe, String guestId) {
        try {
            SQLiteStatement sqLiteStatement = database.compileStatement("DELETE FROM LOGIN_INFO");
            sqLiteStatement.execute();
            sqLiteStatement = database.compileStatement("INSERT INTO LOGIN_INFO (username, password, version, osid, rememberme,usercode,gstid, guestlogin)  values (?,?,?,?,?,?,?,?)");
            sqLiteStatement.bindString(1, username);
            sqLiteStatement.bindString(2, password);
            sqLiteStatement.bindString(3, "1.0");
            sqLiteStatement.bindString(4, osid);
            sqLiteStatement.bindString(5, rememberMe);
            sqLiteStatement.bindString(6, details.getMobile());
            sqLiteStatement.bindString(7, details.getBalance());
            sqLiteStatement.bindString(8, guestId);

            sqLiteStatement.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            database.close();
        }
    }
    /**
     * String.valueOf turns a null rememberMe into the text "null", so a null argument is stored
     * rather than throwing.
     */
    public static void updateRememberMe(SQLiteDatabase database, String rememberMe){
        try{
            String sql="UPDATE LOGIN_INFO SET rememberme=?";
            SQLiteStatement preparedQuery=database.compileStatement(sql);
            preparedQuery.bindString(1, String.valueOf(rememberMe));
            preparedQuery.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
        finally{
            if(database!=null){
                database.close();
            }
        }
    }

    /**
     * Renames every row, since the update has no WHERE clause.
     */
    public static void updateUsername(SQLiteDatabase database, String username) {
        try {
            SQLiteStatement sqLiteStatement = database.compileStatement("UPDATE LOGIN_INFO SET username=?");

            sqLiteStatement.bindString(1, username);
            sqLiteStatement.execute();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * gstid is updated only when gstId is neither null nor empty. Placeholder 6 is bound only in
     * that case, so the bind count always matches the SQL. For example, with gstId "" there are
     * five placeholders and the stored gstid is left unchanged. Any exception makes the method
     * return false.
     */
    public static boolean updateLogin(String username, String password, String osid, SQLiteDatabase database, String rememberMe, String guestId, String gstId) {

        Boolean bool = true;
        String sql = "UPDATE LOGIN_INFO SET username=?, password=?, osid=?, rememberme=?, guestlogin=?";
        if (!"".equals(gstId) && gstId != null)
            sql = sql + ", gstid=?";
        try {
            SQLiteStatement sqLiteStatement = database.compileStatement(sql);

            sqLiteStatement.bindString(1, username);
            sqLiteStatement.bindString(2, password);
            sqLiteStatement.bindString(3, osid);
            sqLiteStatement.bindString(4, rememberMe);
            sqLiteStatement.bindString(5, guestId);

            if (!"".equals(gstId) && gstId != null)
                sqLiteStatement.bindString(6, gstId);
            sqLiteStatement.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            bool = false;
        } catch (Exception e) {
            e.printStackTrace();
            bool = false;
        } finally {
            database.close();
        }
        return bool;
    }


    /**
     * Reads username, password, rememberme, gstid and guestlogin for each row into PlayerDetails.
     * An empty table returns an empty list because the getCount check skips the loop. Only
     * SQLiteException is caught; other exceptions propagate after the database is closed.
     */
    public ArrayList<PlayerDetails> getSavedPlayers(SQLiteDatabase database) {
        ArrayList<PlayerDetails> list = new ArrayList<PlayerDetails>();
        String uname = "";
        String password = "";
        String rememberMe = "";
        String guestLogin = "";
        String guestId = "";
        PlayerDetails playerDetails = new PlayerDetails();
        try {
            Cursor cursor = database.rawQuery("select username, password,  rememberme, gstid, guestlogin from LOGIN_INFO", null);
            int unameCol = cursor.getColumnIndex("username");
            int passwordCol = cursor.getColumnIndex("password");

            int rememberMeCol = cursor.getColumnIndex("rememberme");
            int gstidCol = cursor.getColumnIndex("gstid");
            int gstLoginCol = cursor.getColumnIndex("guestlogin");

            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                do {
                    uname = cursor.getString(unameCol);
                    password = cursor.getString(passwordCol);
                    rememberMe = cursor.getString(rememberMeCol);
                    guestId = cursor.getString(gstidCol);
                    guestLogin = cursor.getString(gstLoginCol);

                    playerDetails.setUsername(uname);
                    playerDetails.setPassword(password);
                    playerDetails.setRememberme(rememberMe);
                    playerDetails.setGuestId(guestId);
                    playerDetails.setGuestLogin(guestLogin);
                    list.add(playerDetails);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }
        return list;
    }

    /*
     * Stores the "Remember me" value in the sqlite database
     */
    public static boolean setRememberMe(SQLiteDatabase database, String rememberMe) {
        // Runs the same update as updateRememberMe but reports the outcome. It returns true unless
        // the statement throws, including when bindString throws on a null rememberMe; in that
        // case it returns false.
        Boolean bool = true;
        try {
            SQLiteStatement sqLiteStatement = database.compileStatement("UPDATE LOGIN_INFO SET rememberme=?");

            sqLiteStatement.bindString(1, rememberMe);
            sqLiteStatement.execute();
        } catch (SQLException e) {
            CommonMethods.displayStackTrace(e);
            bool = false;
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
            bool = false;
        } finally {
            database.close();
        }
        return bool;
    }
}
