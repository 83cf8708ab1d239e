/*
 * Keeps a local SQLite shopping cart and publishes its changes through LiveData. Callers add,
 * update or remove product variants in a named cart table. Each cart-row write then posts the
 * changed variant to product and recomputes that store's item count and price into total_count and
 * total_price, so observers refresh without querying again. Rows are keyed by variant id, and the
 * Food variants of the methods also store the option columns. Cart reads return RxJava Singles
 * whose query runs on the io scheduler at subscription, while the count helpers query
 * synchronously on the caller's thread, and a separate category table is written and counted by
 * its own methods.
 */
package com.drarovel.all_in_one.common.food_grocery.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.DataBaseService;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FoodDataBaseManager extends DataBaseService {

    /**
     * Shared handle opened in the constructor; most methods reassign it from getWritableDatabase
     * or getReadableDatabase before use, and the Singles read whatever it holds at the moment they
     * are subscribed, not when they were created.
     */
    SQLiteDatabase db = null;
    /**
     * Static, so it holds the count last passed to addProducts or addProductsFood across every
     * instance of this class.
     */
    public static int productCount = 0;
    /**
     * Total units of the store whose totals were last recomputed, posted by getTotalCount_Price
     * after each cart write.
     */
    public MutableLiveData<Integer> total_count = new MutableLiveData<>();
    /**
     * Currency of the store's first row, a space, then the summed price as a double, for example
     * "C 15.0"; a store with no rows posts " 0.0".
     */
    public MutableLiveData<String> total_price = new MutableLiveData<>();
    /**
     * Last changed variant: count 0 means its row was deleted, and null means the whole table was
     * cleared. Because postValue hands values to the main thread, several quick writes may leave
     * observers seeing only the last one.
     */
    public MutableLiveData<Product> product = new MutableLiveData<>();

    public FoodDataBaseManager(Context context) {
        super(context);
        // Opens the writable handle at once, so createTable and userExist, which do not fetch a
        // handle themselves, can use db straight away.
        db = getWritableDatabase();
    }


    /**
     * Creates a cart table named TABLE_FOR_ plus the given suffix if it is missing.
     * product_varient_id is the primary key, so each variant has at most one row, and prices are
     * kept as TEXT and only turned into numbers when totals are summed.
     */
    public void createTable(String tablename)

    {

        Log.e("####tablename", "TABLE_FOR_" + tablename);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "TABLE_FOR_" + tablename + "(" +
                "product_varient_id" + " INTEGER PRIMARY KEY," +
                "product_id" + " INTEGER," +
                "product_name" + " TEXT," +
                "product_image" + " TEXT," +
                "product_currency" + " TEXT," +
                "product_price" + " TEXT," +
                "product_count" + " INTEGER," +
                "product_option" + " TEXT," +
                "product_option_text" + " TEXT," +
                "store_id" + " INTEGER" +

                ")");


    }

    /**
     * Returns true if any row is of the given store.
     */
    public boolean userExist(String tablename, int store_id) {

        String selection = "store_id" + " = ?";
        String[] selectionArgs = {Integer. toString(store_id)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        // A distinct query over all columns that matches on store_id; only whether any row comes
        // back matters, so the cursor's row count is compared with zero.
        Cursor cursor = db.query(
                true, tablename,  // The table to query
                null,             // The columns to return
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                groupBy,                   // don't group the rows
                having,                    // don't filter by row groups
                orderBy,                   // The sort order
                limit                 // no row limit
        );
        return cursor.getCount() > 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite leaves foreign-key enforcement off for each new connection by default, so it is
        // switched on every time a connection is opened.
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    /**
     * Inserts a row into the category table.
     *
     * @param categoryId    unique id of single category
     * @param categoryImage image icon of the category
     * @param categoryName  name of the category
     */

    public void addCategory(int categoryId, String categoryImage, String categoryName) {
        db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("category_id", categoryId);
        contentValues.put("category_name", categoryName);
        contentValues.put("category_image", categoryImage);

        // Writes to TABLE_CATEGORY, which createTable does not create; SQLiteDatabase.insert
        // signals a failed insert by returning -1 rather than throwing.
        db.insert("TABLE_CATEGORY", null, contentValues);
    }

    /**
     * Adds the product variant to the given cart table, or updates its count if already present.
     *
     * @param productId    unique id of the product variant
     * @param categoryId   id of the product the variant belongs to
     * @param productName  name of the product
     * @param productImage image of the product
     * @param productPrice price of the product
     * @param count        quantity of the product added to the cart
     */

    public void addProductsFood(int productId,
                                int categoryId, String productName,
                                String productImage, String productPrice,
                                String currency, int count, int store_id, String table_name
            , String option, String option_text) {
        productCount = count;
        // Existence is judged by the stored count, so a missing row and a row stored with count 0
        // both read as 0 and take the insert path.
        int product_count = getProductCountById(productId, table_name);
        if (product_count == 0) {
            createProductFood(productId,
                    categoryId, productName,
                    productImage, productPrice,
                    currency, count, store_id, table_name, option, option_text);
        } else {
            // count is the new absolute quantity, not an increment: a variant stored with 3 and
            // passed count 4 ends up with 4.
            updateProductFood(productId, count, store_id, table_name, categoryId);
        }
    }

    /**
     * Inserts a variant row including its option columns, posts it, then recomputes totals for
     * store_id. The categoryId argument is what fills the product_id column and the Product's
     * product_id.
     */
    public void createProductFood(int productId, int categoryId,
                                  String productName, String productImage, String productPrice,
                                  String currency, int count, int store_id, String table_name,
                                  String option, String optionText) {

        db = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("product_varient_id", productId);
        contentValues.put("product_id", categoryId);
        contentValues.put("product_name", productName);
        contentValues.put("product_image", productImage);
        contentValues.put("product_price", productPrice);
        contentValues.put("product_currency", currency);
        contentValues.put("product_count", count);
        contentValues.put("store_id", store_id);
        contentValues.put("product_option", option);
        contentValues.put("product_option_text", optionText);
        // SQLiteDatabase.insert reports a clash on an existing variant id by returning -1 rather
        // than throwing.
        db.insert(table_name, null, contentValues);


        product.postValue(new Product(productId, count, categoryId));
        // Totals are recomputed only for the given store, so total_count and total_price describe
        // that store alone.
        getTotalCount_Price(table_name, store_id);

    }

    /**
     * Overwrites product_count of the matching variant with count and leaves the other columns
     * untouched; store_id only picks which store's totals are recomputed. If no row matches,
     * nothing changes, but the Product and the totals are still posted.
     */
    public void updateProductFood(int productId, int count, int store_id, String table_name,
                                  int categoryId) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("product_count", count);

        db.update(table_name, cv, "product_varient_id" + " = ?", new String[]{String.valueOf(productId)});

        product.postValue(new Product(productId, count, categoryId));
        getTotalCount_Price(table_name, store_id);
    }

    /**
     * count is the quantity currently held: above 1 it is lowered by one (3 becomes 2), otherwise
     * the row is deleted, so 1, 0 and negative values all remove the variant.
     */
    public void removeInServiceTableFood(int productId, int count, int store_id, String table_name,
                                         int categoryId) {
        if (count > 1) {
            updateProductFood(productId, count - 1, store_id, table_name, categoryId);
        } else {
            deletionInServiceTableFood(productId, store_id, table_name, categoryId);
        }
    }

    /**
     * Deletes the variant's row and posts it with count 0 so observers can drop it, then refreshes
     * that store's totals.
     */
    public void deletionInServiceTableFood(int productId, int store_id, String table_name,
                                           int categoryId) {
        db = getWritableDatabase();
        db.delete(table_name, "product_varient_id" + " = ?", new String[]{String.valueOf(productId)});
        product.postValue(new Product(productId, 0, categoryId));
        getTotalCount_Price(table_name, store_id);

    }

    /**
     * Same decision as addProductsFood, but through createProduct and updateProduct, so option and
     * option_text are accepted yet not stored.
     */
    public void addProducts(int productId,
                            int categoryId, String productName,
                            String productImage, String productPrice,
                            String currency, int count, int store_id, String table_name
            , String option, String option_text) {
        productCount = count;
        int product_count = getProductCountById(productId, table_name);
        if (product_count == 0) {
            createProduct(productId,
                    categoryId, productName,
                    productImage, productPrice,
                    currency, count, store_id, table_name);
        } else {
            updateProduct(productId, count, store_id, table_name);
        }
    }

    /**
     * Like createProductFood without the option columns; the posted Product uses the two-argument
     * constructor, so its product_id stays 0.
     */
    public void createProduct(int productId, int categoryId,
                              String productName, String productImage, String productPrice,
                              String currency, int count, int store_id, String table_name) {

        db = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("product_varient_id", productId);
        contentValues.put("product_id", categoryId);
        contentValues.put("product_name", productName);
        contentValues.put("product_image", productImage);
        contentValues.put("product_price", productPrice);
        contentValues.put("product_currency", currency);
        contentValues.put("product_count", count);
        contentValues.put("store_id", store_id);
        db.insert(table_name, null, contentValues);
        product.postValue(new Product(productId, count));
        getTotalCount_Price(table_name, store_id);

    }

    /**
     * Sets the variant's product_count to count, posts the Product without a product id, and
     * recomputes the store's totals.
     */
    public void updateProduct(int productId, int count, int store_id, String table_name) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("product_count", count);

        db.update(table_name, cv, "product_varient_id" + " = ?", new String[]{String.valueOf(productId)});
        product.postValue(new Product(productId, count));
        getTotalCount_Price(table_name, store_id);
    }

    /**
     * Counts the rows in TABLE_CATEGORY by loading all of them into a cursor and reading its row
     * count.
     */
    public int getCategoryCount() {
        db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + "TABLE_CATEGORY";
        Cursor cursor = db.rawQuery(sql, null);
        return cursor.getCount();
    }

    /**
     * Same rule as removeInServiceTableFood: a count above 1 is lowered by one, anything else
     * deletes the row.
     */
    public void removeInServiceTable(int productId, int count, int store_id, String table_name) {
        if (count > 1) {
            updateProduct(productId, count - 1, store_id, table_name);
        } else {
            deletionInServiceTable(productId, store_id, table_name);
        }
    }

    /**
     * Deletes the variant's row, posts it with count 0, then recomputes the store's totals.
     */
    public void deletionInServiceTable(int productId, int store_id, String table_name) {
        db = getWritableDatabase();
        db.delete(table_name, "product_varient_id" + " = ?", new String[]{String.valueOf(productId)});
        product.postValue(new Product(productId, 0));
        getTotalCount_Price(table_name, store_id);


    }

    /**
     * A null where clause deletes every row in the table, for all stores. product is posted as
     * null, so observers must handle null, and the totals query that follows finds an empty table
     * and posts 0 and " 0.0".
     */
    public void deletionOfCategory(String table_name) {
        db = getWritableDatabase();
        db.delete(table_name, null, null);
        product.postValue(null);
        getTotalCount_Price(table_name, -1);


    }

    /**
     * Returns true when TABLE_CATEGORY holds any row at all, whichever categoryId is passed.
     */
    public boolean getCategoryExistence(int categoryId) {
        db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + "TABLE_CATEGORY", null);
        if (c.getCount() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the stored product_count of the variant, or 0 when no row matches; the primary key
     * allows at most one row, so only the first is read.
     */
    public int getProductCountById(int id, String table_name) {
        String countQuery = "SELECT * From " + table_name + " WHERE " + "product_varient_id" + " = " + id;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int qun = cursor.getInt(cursor.getColumnIndex("product_count"));
            cursor.close();
            return qun;
        } else {
            cursor.close();
            return 0;
        }
    }

    /**
     * Sums product_count over every variant row whose product_id matches, across all stores in the
     * table: variants holding 2 and 3 units give 5, and no match gives 0.
     */
    public int getProductCountByProductId(int product_id, String table_name) {
        String countQuery = "SELECT * From " + table_name + " WHERE " + "product_id" + " = " + product_id;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int quantity = 0;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int qun = cursor.getInt(cursor.getColumnIndex("product_count"));
                    quantity = quantity + qun;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return quantity;
        } else {
            cursor.close();
            return 0;
        }
    }

    /**
     * The query runs on the io scheduler each time the Single is subscribed; moveToFirst is false
     * for an empty result, so an empty cart emits an empty list. category_id receives the store_id
     * column, while option, option text, currency and restaurant id are left unset.
     */
    public Single<List<ProductsTable>> getFullCart(String table_name, int store_id) {
        Log.e("####store_id", store_id + "");
        db = this.getReadableDatabase();
        return Single.create(new SingleOnSubscribe<List<ProductsTable>>() {
            @Override
            public void subscribe(SingleEmitter<List<ProductsTable>> emitter) throws Exception {
                String countQuery = "SELECT * From " + table_name + " WHERE " + "store_id" + " = " + store_id;
                Cursor cursor = db.rawQuery(countQuery, null);
                List<ProductsTable> productsTables = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {

                        ProductsTable productsTable = new ProductsTable();
                        productsTable.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                        productsTable.setVarient_id(cursor.getInt(cursor.getColumnIndex("product_varient_id")));
                        productsTable.setCategory_id(cursor.getInt(cursor.getColumnIndex("store_id")));
                        productsTable.setProduct_image(cursor.getString(cursor.getColumnIndex("product_image")));
                        productsTable.setProduct_price(cursor.getString(cursor.getColumnIndex("product_price")));
                        productsTable.setProduct_count(cursor.getInt(cursor.getColumnIndex("product_count")));
                        productsTable.setProduct_title(cursor.getString(cursor.getColumnIndex("product_name")));
                        productsTables.add(productsTable);
                    } while (cursor.moveToNext());

                }
                Log.e("####", productsTables.size() + "");
                emitter.onSuccess(productsTables);
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Same as getFullCart, but it also fills option from product_option; option text and currency
     * stay unset.
     */
    public Single<List<ProductsTable>> getFullCartFood(String table_name, int store_id) {
        Log.e("####store_id", store_id + "");
        db = this.getReadableDatabase();
        return Single.create(new SingleOnSubscribe<List<ProductsTable>>() {
            @Override
            public void subscribe(SingleEmitter<List<ProductsTable>> emitter) throws Exception {
                String countQuery = "SELECT * From " + table_name + " WHERE " + "store_id" + " = " + store_id;
                Cursor cursor = db.rawQuery(countQuery, null);
                List<ProductsTable> productsTables = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {

                        ProductsTable productsTable = new ProductsTable();
                        productsTable.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                        productsTable.setVarient_id(cursor.getInt(cursor.getColumnIndex("product_varient_id")));
                        productsTable.setCategory_id(cursor.getInt(cursor.getColumnIndex("store_id")));
                        productsTable.setProduct_image(cursor.getString(cursor.getColumnIndex("product_image")));
                        productsTable.setProduct_price(cursor.getString(cursor.getColumnIndex("product_price")));
                        productsTable.setProduct_count(cursor.getInt(cursor.getColumnIndex("product_count")));
                        productsTable.setProduct_title(cursor.getString(cursor.getColumnIndex("product_name")));
                        productsTable.setOption(cursor.getString(cursor.getColumnIndex("product_option")));

                        productsTables.add(productsTable);
                    } while (cursor.moveToNext());

                }
                Log.e("####", productsTables.size() + "");
                emitter.onSuccess(productsTables);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Narrows the store's rows to one product_id, which means all of that product's variants, and
     * fills every ProductsTable field; the store_id column goes into both restaurant_id and
     * category_id.
     */
    public Single<List<ProductsTable>> getFullCartAccordingProductId(String table_name, int store_id, int product_id) {
        Log.e("####store_id", store_id + " " + product_id);
        db = this.getReadableDatabase();
        return Single.create(new SingleOnSubscribe<List<ProductsTable>>() {
            @Override
            public void subscribe(SingleEmitter<List<ProductsTable>> emitter) throws Exception {
                String countQuery = "SELECT * From " + table_name + " WHERE " + "store_id" + " = " + store_id + " AND " + "product_id"
                        + " = " + product_id;
                Cursor cursor = db.rawQuery(countQuery, null);
                List<ProductsTable> productsTables = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        Log.e("####store_id", cursor.getInt(cursor.getColumnIndex("product_id")) + "  " + cursor.getInt(cursor.getColumnIndex("product_varient_id")));

                        ProductsTable productsTable = new ProductsTable();
                        productsTable.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                        productsTable.setVarient_id(cursor.getInt(cursor.getColumnIndex("product_varient_id")));
                        productsTable.setRestaurant_id(cursor.getInt(cursor.getColumnIndex("store_id")));
                        productsTable.setCategory_id(cursor.getInt(cursor.getColumnIndex("store_id")));
                        productsTable.setProduct_image(cursor.getString(cursor.getColumnIndex("product_image")));
                        productsTable.setProduct_price(cursor.getString(cursor.getColumnIndex("product_price")));
                        productsTable.setProduct_count(cursor.getInt(cursor.getColumnIndex("product_count")));
                        productsTable.setProduct_title(cursor.getString(cursor.getColumnIndex("product_name")));
                        productsTable.setOption(cursor.getString(cursor.getColumnIndex("product_option")));
                        productsTable.setOption_text(cursor.getString(cursor.getColumnIndex("product_option_text")));
                        productsTable.setCurrency(cursor.getString(cursor.getColumnIndex("product_currency")));


                        productsTables.add(productsTable);
                    } while (cursor.moveToNext());

                }
                Log.e("####", productsTables.size() + "");
                emitter.onSuccess(productsTables);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Walks the store's rows: quantity adds each product_count, and price adds the price times the
     * count, with SQLite converting the TEXT price when it is read as a double. Rows priced 2.5
     * with count 2 and 10 with count 1 give quantity 3 and price 15.0. It runs synchronously on
     * the caller's thread, and postValue lets it be called off the main thread.
     */
    public void getTotalCount_Price(String table_name, int store_id) {
        String cartQuery = "SELECT * From " + table_name + " WHERE " + "store_id" + " = " + store_id;
        Cursor cursor = this.getReadableDatabase().rawQuery(cartQuery, null);
        String currency = "";
        int quantity = 0;
        double price = 0;

        if (cursor.moveToFirst()) {
            // The currency is taken from the first row only and applied to the whole total.
            currency = cursor.getString(cursor.getColumnIndex("product_currency"));
            do {
                Log.e("EEEE", "" + cursor.getInt(cursor.getColumnIndex("product_count")));
                Log.e("EEEE", "" + cursor.getInt(cursor.getColumnIndex("product_price")));
                quantity = quantity + cursor.getInt(cursor.getColumnIndex("product_count"));
                price = price + (cursor.getDouble(cursor.getColumnIndex("product_price")) * cursor.getInt(cursor.getColumnIndex("product_count")));
            } while (cursor.moveToNext());
        }

        cursor.close();
        total_price.postValue(currency + " " + price);
        total_count.postValue(quantity);

    }



    /**
     * Non-static inner class, so creating one needs a FoodDataBaseManager instance. id is the
     * variant id, count is the new quantity (0 after deletion), and product_id is the product_id
     * column value, or 0 when the two-argument constructor is used.
     */
    public class Product {
        public int id;
        public int count;
        public int product_id;

        public Product(int id, int count, int product_id) {
            this.id = id;
            this.count = count;
            this.product_id = product_id;
        }

        public Product(int id, int count) {
            this.id = id;
            this.count = count;
        }
    }


}
