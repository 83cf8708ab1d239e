/*
 * Keeps a per-slug cart of services in a SQLite table named SERVICE_TABLE_ followed by the slug,
 * with one row per service id and its quantity. setDataInServiceTable and removeInServiceTable
 * step a row's quantity up or down: the row is inserted on the first add and deleted when it would
 * drop below one, and both return the resulting quantity. The total, row-count and getDataValue
 * methods read the same table back, and getDataValue turns each row into a service bean. Each
 * method reopens the database through the inherited helper and keeps it in the shared db field.
 */
package com.drarovel.all_in_one.handyman.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarovel.all_in_one.common.DataBaseService;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;

import java.util.ArrayList;
import java.util.List;

public class DataBaseStore extends DataBaseService {

    private static final String DELETE_TABLE_SERVICE_ENTRIES = "DROP TABLE IF EXISTS SERVICE_TABLE";

    public static final String HOURLY_CHARGES = "hourly_charges";
    public  static final String COLUMN_SERVICE_ID = "service_id";
    public static final String TABLE_SERVICE = "SERVICE_TABLE";
    public static final String COLUMN_SERVICE_SEGMENT_PRICE_ID = "segment_price_id";
    public static final String COLUMN_SERVICE_COUNT = "service_count";
    public static final String COLUMN_SERVICE_NAME = "service_name";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_PRICE_TYPE = "price_type";
    public static final String COLUMN_PRICE = "service_price";
    public static final String COLUMN_PROVIDER_ID = "provider_id";

    List<ModelMultService.DataBean.CellContentsBean> cellContentsBeanList;
    SQLiteDatabase db = null;
    String slug = "";
    /**
     * slug is assigned before getWritableDatabase because opening the database may run onUpgrade,
     * which builds the table name from slug. The table is created here rather than in onCreate
     * because its name depends on this instance's slug, and IF NOT EXISTS lets later constructions
     * reuse it.
     */
    public DataBaseStore(Context context , String slug) {
        super(context);
        this.slug = slug;
        db= this.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_SERVICE+"_"+slug+"("+COLUMN_SERVICE_ID+" INTEGER PRIMARY KEY,"+COLUMN_SERVICE_COUNT+" INTEGER,"+COLUMN_SERVICE_NAME+" TEXT,"+COLUMN_PRICE+" DOUBLE,"+COLUMN_CURRENCY+" TEXT,"+COLUMN_PRICE_TYPE+" TEXT,"+COLUMN_SERVICE_SEGMENT_PRICE_ID+" INTEGER," +HOURLY_CHARGES+" DOUBLE,"+COLUMN_PROVIDER_ID+" INTEGER)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Drops only this instance's slug table; onCreate merely delegates to the base class. When the
     * upgrade runs during the constructor's open, the CREATE TABLE that follows rebuilds the table
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE+"_"+slug);
        onCreate(db);
    }


    /**
     * Adds one unit of a service and returns its new quantity. With no row (count 0) it inserts
     * one with quantity 1; otherwise it stores the old count plus one, so 2 becomes 3. The pricing
     * arguments are used only on the first insert.
     */
    public int  setDataInServiceTable(ModelServiceList.DataBean.ArrServicesBean  bean, String price_type, Double hourly_charge, String currency)
    {
        Log.e("#####################" ,currency);

        int addCOunt = 0;
        addCOunt = getServiceTableCountById(bean.getId());
        if (addCOunt == 0 ){
            return insertInServiceTable(addCOunt +1, bean, price_type, hourly_charge , currency);

        }else {
            return updateInServiceTable(bean.getId() , addCOunt+1);
        }
    }


    /**
     * Writes a new row and returns the quantity read back from the table. price_type must be
     * non-null because equalsIgnoreCase is called on it. If a row with the same service id already
     * exists, the primary key makes insert return -1 rather than throw, so the result is the
     * existing row's quantity.
     */
    public int insertInServiceTable(int count   , ModelServiceList.DataBean.ArrServicesBean bean, String price_type, Double hourly_charges, String currency){
        db=getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SERVICE_ID, bean.getId());
        values.put(COLUMN_SERVICE_COUNT, count);
        values.put(COLUMN_SERVICE_NAME, bean.getName());
        values.put(COLUMN_CURRENCY, currency);
        values.put(COLUMN_PRICE_TYPE, price_type);
        // FIXED, in any letter case, stores the bean amount as the price and an empty string as
        // the hourly charges. Any other type stores the hourly rate and a price of 0.0.
        if(price_type.equalsIgnoreCase("FIXED"))
        {
            values.put(HOURLY_CHARGES, "");
            values.put(COLUMN_PRICE, bean.getAmount());
        }
        else
        {
            values.put(HOURLY_CHARGES, hourly_charges);
            values.put(COLUMN_PRICE,0.0);
        }

        values.put(COLUMN_PROVIDER_ID, bean.getProvider_id());
        // -1 marks a missing segment price card detail id in this INTEGER column, and getDataValue
        // maps it back to null.
        values.put(COLUMN_SERVICE_SEGMENT_PRICE_ID, bean.getSegment_price_card_detail_id()==null?-1:bean.getSegment_price_card_detail_id());

        db.insert(TABLE_SERVICE+"_"+slug, null, values);
        return getServiceTableCountById(bean.getId());
    }

    /**
     * Removes one unit, using the caller's current quantity without rereading it. Above 1 it
     * stores count minus 1, so 3 becomes 2; at 1 or less it deletes the row and returns 0.
     */
    public int removeInServiceTable(int service_id , int count)
    {
        if (count > 1){
            return updateInServiceTable(service_id , count-1);

        }else {
            return deleteInServiceTable(service_id);
        }
    }

    /**
     * Empties the slug table but keeps it, so later inserts need no CREATE.
     */
    public void deleteAllDataOfService(){
        db=getWritableDatabase();
        db.delete(TABLE_SERVICE+"_"+slug, null, null);
    }


    /**
     * Sets an absolute quantity, not a change, and returns the stored value. When no row matches,
     * nothing changes and the result is 0.
     */
    public int updateInServiceTable(int service_id , int count ){

        db= getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SERVICE_COUNT, count);
        db.update(TABLE_SERVICE+"_"+slug, values, COLUMN_SERVICE_ID+" = ?", new String[]{String.valueOf(service_id)});
        return getServiceTableCountById(service_id);
    }

    /**
     * Always returns 0, the quantity of a service with no row.
     */
    public int deleteInServiceTable (int service_id){
        db=getWritableDatabase();
        db.delete(TABLE_SERVICE+"_"+slug, COLUMN_SERVICE_ID +" = ?", new String[]{String.valueOf(service_id)});
        return 0;
    }


    /**
     * Returns the quantity for one service id, or 0 when it has no row. The id is the primary key,
     * so at most one row is read.
     */
    public int getServiceTableCountById(int service_id){
        db=getReadableDatabase();
        String countQuery = "SELECT * From "+TABLE_SERVICE+"_"+slug+" WHERE " + COLUMN_SERVICE_ID+" = "+service_id;
        Cursor cursor = db.rawQuery(countQuery, null);
        if(cursor.getCount()==0){
            cursor.close();
            return 0;

        }else {
            cursor.moveToFirst();
            Log.e("##############", cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_COUNT))+"");
            int count = cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_COUNT));
            cursor.close();
            return count;
        }

    }

    /**
     * Sums the quantities over all rows, so rows with quantities 2 and 3 give 5; an empty table
     * gives 0.
     */
    public int getToatServiceCount(){

        int service_count  = 0;
        db=getReadableDatabase();
        String countQuery = "SELECT * From "+TABLE_SERVICE+"_"+slug;
        Cursor cursor = db.rawQuery(countQuery, null);
        if(cursor.getCount()==0){
            service_count = 0;

        }else {
            if(cursor.moveToFirst())
            {
                do
                {
                    service_count = service_count + cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_COUNT));
                } while(cursor.moveToNext());
            }

        }
        cursor.close();
        return service_count;

    }

    /**
     * Counts rows, that is distinct services rather than units, so rows with quantities 2 and 3
     * give 2.
     */
    public int getNumberOfServices(){

        db=getReadableDatabase();
        String countQuery = "SELECT * FROM "+TABLE_SERVICE+"_"+slug;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Rebuilds one bean per row, in the order the query returns them, and returns an empty list
     * for an empty table. For FIXED rows the hourly column holds an empty string, which getDouble
     * reads as 0.0.
     */
    public List<ModelServiceList.DataBean.ArrServicesBean> getDataValue(){

        List<ModelServiceList.DataBean.ArrServicesBean> service_data_list = new ArrayList<>();

        db=getReadableDatabase();
        String countQuery = "SELECT * FROM "+TABLE_SERVICE+"_"+slug;
        Cursor cursor = db.rawQuery(countQuery, null);

        if(cursor.getCount()==0){
            cursor.close();
            return service_data_list;
        }
        else {
            if(cursor.moveToFirst())
            {
                do
                {
                    ModelServiceList.DataBean.ArrServicesBean  model = new ModelServiceList.DataBean.ArrServicesBean();
                    String service_name = cursor.getString(cursor.getColumnIndex(COLUMN_SERVICE_NAME));
                    int amount = cursor.getInt(cursor.getColumnIndex(COLUMN_PRICE));
                    String currency = cursor.getString(cursor.getColumnIndex(COLUMN_CURRENCY));
                    String type = cursor.getString(cursor.getColumnIndex(COLUMN_PRICE_TYPE));

                    Double hourly = cursor.getDouble(cursor.getColumnIndex(HOURLY_CHARGES));
                    int qunaity  = cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_COUNT));
                    int service_id = cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_ID));
                    Integer segment_list_id = cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE_SEGMENT_PRICE_ID));
                    int provider_id = cursor.getInt(cursor.getColumnIndex(COLUMN_PROVIDER_ID));

                    model.setId(service_id);
                    model.setName(service_name);
                    model.setAmount(amount);
                    model.setCurrency(currency);
                    model.setPrice_type(type);
                    model.setCount(qunaity);
                    model.setHourly_charges(hourly);
                    // -1 is stored when the service has no segment price card detail
                    model.setSegment_price_card_detail_id(segment_list_id==-1? null :segment_list_id);
                    model.setProvider_id(provider_id);

                    service_data_list.add(model);

                } while(cursor.moveToNext());
            }

        }
        cursor.close();
        return service_data_list;
    }
}
