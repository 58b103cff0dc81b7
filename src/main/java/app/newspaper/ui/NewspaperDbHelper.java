/*
 * Opens the SQLite database "mydb" at schema version 1. On first creation it makes one NEWSPAPERS
 * table with an autoincrement _id and two text columns, NEWSID and NEWSNAME.
 */
package app.newspaper.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewspaperDbHelper extends SQLiteOpenHelper {
    public NewspaperDbHelper(Context context){
        super(context,"mydb",null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE NEWSPAPERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "NEWSID TEXT,NEWSNAME TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
