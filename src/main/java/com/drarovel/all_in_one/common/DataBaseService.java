package com.drarovel.all_in_one.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarovel.all_in_one.common.food_grocery.data.local.DataBaseConfig;

/**
 * The app's local SQLite database, shared by the food/grocery cart and the handyman service cart.
 * The category and food cart tables are made here; the per-store and per-slug tables are made by the subclasses.
 */
public class DataBaseService extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "multi_service.db";
    private static final int DATABASE_VERSION = 1;

    public DataBaseService(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DataBaseConfig.TABLE_CATEGORY + "("
                + DataBaseConfig.COLUMN_CATEGORY_ID + " INTEGER PRIMARY KEY,"
                + DataBaseConfig.COLUMN_CATEGORY_NAME + " TEXT,"
                + DataBaseConfig.COLUMN_CATEGORY_IMAGE + " TEXT)");
        // the food cart, one row a variant with its options (FoodDataBaseManager's "FOOD_TABLE_PRODUCTS")
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DataBaseConfig.FOOD_TABLE_PRODUCT + "("
                + DataBaseConfig.COLUMN_PRODUCT_VARIENT_ID + " INTEGER PRIMARY KEY,"
                + DataBaseConfig.COLUMN_PRODUCT_ID + " INTEGER,"
                + DataBaseConfig.COLUMN_PRODUCT_NAME + " TEXT,"
                + DataBaseConfig.COLUMN_PRODUCT_IMAGE + " TEXT,"
                + DataBaseConfig.COLUMN_PRODUCT_CURRENCY + " TEXT,"
                + DataBaseConfig.COLUMN_PRODUCT_PRICE + " TEXT,"
                + DataBaseConfig.COLUMN_PRODUCT_COUNT + " INTEGER,"
                + DataBaseConfig.COLUMN_PRODUCT_OPTIONS + " TEXT,"
                + DataBaseConfig.COLUMN_PRODUCT_OPTIONS_TEXT + " TEXT,"
                + DataBaseConfig.COLUMN_STORE_ID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseConfig.TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseConfig.FOOD_TABLE_PRODUCT);
        onCreate(db);
    }
}
