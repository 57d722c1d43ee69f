/*
 * Keeps the app's local SQLite store: a messages table written and read through VendorBean
 * objects, plus contacts, frequests and notifications tables. SQLiteOpenHelper runs onCreate the
 * first time getWritableDatabase finds no database file, and every method here opens the database
 * that way, so the tables exist on a fresh install before any query runs. Writes go through
 * addNode, reads turn cursor rows back into VendorBean lists by column position, and the
 * seen-status methods change SeenStatus from 'N' to 'Y'. resetDatabase rebuilds three tables empty
 * and leaves messages intact.
 */
package com.prisaren.games.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisaren.games.models.VendorBean;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    Context ctx;
    Context context;
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "MilnaaDB";
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    public static long lastIdFreq = 0, lastIdNotify = 0;

    // Table names
    private static final String TABLE_CONTACTS = "contacts";
    private static final String TABLE_MESSAGES = "messages";
    private static final String TABLE_FREQUEST = "frequests";
    private static final String TABLE_NOTIFICATION = "notifications";
    private static final String TABLE_NODE_USER = "node_user";

    // Column names
    private static final String KEY_ID = "ID";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    /**
     * Only prepares the helper; no database file is opened or created until the first
     * getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is VARCHAR text except ID, an INTEGER PRIMARY KEY, which SQLite treats as
        // the rowid and fills in automatically when an insert leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "AuthorName" + " VARCHAR," +
                "AvatarPath" + " VARCHAR," +
                "CreationDate" + " VARCHAR," +
                "ImagePath" + " VARCHAR," +
                "LikeStaus" + " VARCHAR," +
                "Title" + " VARCHAR" + ");";
        db.execSQL(CREATE_CONTACTS_TABLE);

        String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "note_id" + " VARCHAR," +
                "title" + " VARCHAR," +
                "message" + " VARCHAR," +
                "image_url" + " VARCHAR," +
                "expire_date" + " VARCHAR," +
                "posted_date" + " VARCHAR," +
                "guid" + " VARCHAR," +
                "buy_url" + " VARCHAR," +
                "couponcode" + " VARCHAR," +
                "discount" + " VARCHAR," +
                "type" + " VARCHAR," +
                "timestamp" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR" + ");";
        db.execSQL(CREATE_MESSAGE_TABLE);

        // frequests and notifications share the same nine-column layout, so one statement is built
        // for each table name.
        for (String table : new String[]{TABLE_FREQUEST, TABLE_NOTIFICATION}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + "(" +
                    KEY_ID + " INTEGER PRIMARY KEY," +
                    "UserId" + " VARCHAR," +
                    "UserFullName" + " VARCHAR," +
                    "ProfilePicture" + " VARCHAR," +
                    "UserName" + " VARCHAR," +
                    "Country" + " VARCHAR," +
                    "Gender" + " VARCHAR," +
                    "SeenStatus" + " VARCHAR," +
                    "IsAccepted" + " VARCHAR" + ");");
        }
        ctx = this.context;
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Drops contacts, frequests and notifications and recreates them with the same schemas as
     * onCreate, so afterwards they exist but hold no rows; messages and its rows are not touched.
     */
    public void resetDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FREQUEST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "AuthorName" + " VARCHAR," +
                "AvatarPath" + " VARCHAR," +
                "CreationDate" + " VARCHAR," +
                "ImagePath" + " VARCHAR," +
                "LikeStaus" + " VARCHAR," +
                "Title" + " VARCHAR" + ");";
        db.execSQL(CREATE_CONTACTS_TABLE);

        String CREATE_F_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FREQUEST + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "UserFullName" + " VARCHAR," +
                "ProfilePicture" + " VARCHAR," +
                "UserName" + " VARCHAR," +
                "Country" + " VARCHAR," +
                "Gender" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR" + ");";
        db.execSQL(CREATE_F_REQUEST_TABLE);

        String CREATE_NOTIFY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "UserId" + " VARCHAR," +
                "UserFullName" + " VARCHAR," +
                "ProfilePicture" + " VARCHAR," +
                "UserName" + " VARCHAR," +
                "Country" + " VARCHAR," +
                "Gender" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR" + ");";
        db.execSQL(CREATE_NOTIFY_TABLE);
        db.close();
    }

    /**
     * Inserts one VendorBean as a messages row and returns the new row ID as text, e.g. "7" when
     * SQLite assigns ID 7, or "-1" when SQLiteDatabase.insert reports a failure.
     */
    public String addNode(VendorBean contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Runs on every call; on an existing table it does nothing, and if messages is missing the
        // insert below still has a table to write to.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                "note_id" + " VARCHAR," +
                "title" + " VARCHAR," +
                "message" + " VARCHAR," +
                "image_url" + " VARCHAR," +
                "expire_date" + " VARCHAR," +
                "posted_date" + " VARCHAR," +
                "guid" + " VARCHAR," +
                "buy_url" + " VARCHAR," +
                "couponcode" + " VARCHAR," +
                "discount" + " VARCHAR," +
                "type" + " VARCHAR," +
                "timestamp" + " VARCHAR," +
                "SeenStatus" + " VARCHAR," +
                "IsAccepted" + " VARCHAR" + ");");
        // Each getter goes into a fixed column, and the readers below depend on this order (ID at
        // index 0, note_id at 1, up to IsAccepted at 14). SeenStatus takes getLikstatus, so
        // getUnseenCount counts a row only when that value was exactly "N".
        values.put("note_id", contact.getRank());
        values.put("title", contact.getCountry());
        values.put("message", contact.getPopulation());
        values.put("image_url", contact.getStats());
        values.put("expire_date", contact.getFlag());
        values.put("posted_date", contact.getUidno());
        values.put("guid", contact.getImage());
        values.put("buy_url", contact.getLikes());
        values.put("couponcode", contact.getLikscount());
        values.put("discount", contact.getFollowstatus());
        values.put("type", contact.getEnttitle());
        values.put("timestamp", contact.getComments());
        values.put("SeenStatus", contact.getLikstatus());
        values.put("IsAccepted", "");
        long node_id = db.insert(TABLE_MESSAGES, null, values);
        db.close();
        return String.valueOf(node_id);
    }

    // Getting all messages, newest first
    public ArrayList<VendorBean> getAllNotifications() {
        // Returns every messages row with the highest ID first, so the most recent insert leads;
        // an empty table gives an empty list, never null.
        ArrayList<VendorBean> contactList = new ArrayList<VendorBean>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES + " ORDER BY ID DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VendorBean contact = new VendorBean();
                // Values are read by column position, not by name: 1 is note_id, 2 title, 3
                // message, 4 image_url, 5 expire_date and so on, so adding or reordering columns
                // in the CREATE statement shifts every index here.
                contact.setRank(cursor.getString(1));
                contact.setCountry(cursor.getString(2));
                contact.setPopulation(cursor.getString(3));
                contact.setFlag(cursor.getString(5));
                contact.setStats(cursor.getString(4));
                contact.setUidno(cursor.getString(6));
                contact.setImage(cursor.getString(7));
                contact.setLikes(cursor.getString(8));
                contact.setLikscount(cursor.getString(9));
                contact.setFollowstatus(cursor.getString(10));
                contact.setComments(cursor.getString(11));
                contact.setEnttitle(cursor.getString(12));
                // Every returned bean gets "N" here rather than the stored SeenStatus value.
                contact.setLikstatus("N");
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Returns rows whose note_id equals noteId, lowest ID first; noteId is bound as a ? argument,
     * and String.valueOf turns a null into the text "null".
     */
    public ArrayList<VendorBean> getAllMessages(String noteId) {
        ArrayList<VendorBean> contactList = new ArrayList<VendorBean>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES + " WHERE note_id = ? ORDER BY ID ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(noteId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VendorBean contact = new VendorBean();
                // Reads the first eight columns starting at ID: ID fills both rank and country,
                // and each following setter takes the next column (note_id, title, message and so
                // on); fields not set keep the bean's defaults.
                contact.setRank(cursor.getString(0));
                contact.setCountry(cursor.getString(0));
                contact.setPopulation(cursor.getString(1));
                contact.setFlag(cursor.getString(2));
                contact.setStats(cursor.getString(3));
                contact.setUidno(cursor.getString(4));
                contact.setImage(cursor.getString(5));
                contact.setLikes(cursor.getString(6));
                contact.setComments(cursor.getString(7));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Walks every frequests row in ascending ID order and overwrites lastRecord each time, so it
     * ends with the highest ID as text, e.g. "12" for rows 3, 8 and 12; an empty table returns "".
     */
    public String getLastFreqId() {
        String lastRecord = "";
        String selectQuery = "SELECT  * FROM " + TABLE_FREQUEST + " ORDER BY ID ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keep the ID of the last row
        if (cursor.moveToFirst()) {
            do {
                lastRecord = (cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lastRecord;
    }

    /**
     * Same scan as getLastFreqId, over the notifications table.
     */
    public String getLastNotifyId() {
        String lastRecord = "";
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " ORDER BY ID ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // keep the ID of the last row
        if (cursor.moveToFirst()) {
            do {
                lastRecord = (cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lastRecord;
    }

    /**
     * Counts by loading the matching rows into a cursor and reading getCount; rows holding null,
     * "" or 'Y' in SeenStatus are not counted.
     */
    public int getUnseenCount() {
        String countQuery = "SELECT  * FROM " + TABLE_MESSAGES + " WHERE SeenStatus = 'N'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        // return count
        return cnt;
    }

    /**
     * Marks every unseen message in one statement, after which getUnseenCount returns 0.
     */
    public void updateSeenStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_MESSAGES + " SET SeenStatus = 'Y' WHERE SeenStatus = 'N'");
        db.close();
    }

    /**
     * Matches on note_id, not ID, so every message sharing that note_id is marked seen; a value
     * that matches nothing changes no rows.
     */
    public void updateSeenSingle(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_MESSAGES + " SET SeenStatus = 'Y' WHERE note_id = ?", new Object[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Returns true when contacts has a row whose ID equals stId. SQLite applies the INTEGER
     * column's affinity to the bound text, so "5" finds row 5.
     */
    public boolean ifNoExists(String stId) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        String selectString = "SELECT * FROM " + TABLE_CONTACTS + " WHERE ID = ?";

        Cursor cursor = sqldb.rawQuery(selectString, new String[]{String.valueOf(stId)});

        boolean hasObject = false;
        if (cursor.getCount() > 0) {
            hasObject = true;
        }

        // make sure to close the cursor
        cursor.close();
        sqldb.close();
        return hasObject;
    }

    /**
     * Same existence check as ifNoExists through SQLiteDatabase.query, fetching only the ID
     * column; a null stId is rejected by the argument binding with IllegalArgumentException
     * instead of becoming "null".
     */
    public boolean ifExists(String stId) {
        SQLiteDatabase sqldb = this.getWritableDatabase();

        Cursor cursor = sqldb.query(TABLE_CONTACTS, new String[] {"ID"},
                "ID" + "=?", new String[] { stId },null , null, null, null);

        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
}
