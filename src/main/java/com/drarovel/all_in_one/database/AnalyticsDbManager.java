/*
 * Writes API call records into API_LOG_TABLE through the application's shared DaoSession. It reads
 * them back newest first, either all of them or only those whose API name or URL contains a given
 * substring.
 */
package com.drarovel.all_in_one.database;

import com.drarovel.all_in_one.common.MyApplication;

import java.util.List;

public class AnalyticsDbManager {

    private static final String TAG = "AnalyticsDbManager";


    public void saveApiLog(String apiname,String headers, String url, String postingparams, String response) {
        Long id = null;
        // Seconds since the epoch, stored as text.
        String tmestamp = "" + (System.currentTimeMillis() / 1000L);

        // A null id lets the insert assign one. The "" + prefixes turn null arguments into the
        // text "null".
        ApiLogTable apiLogTable = new ApiLogTable(id,
                tmestamp,
                "" + apiname,
                "" + url,
                "" + headers,
        "" + postingparams,
        "" + response
        );

        MyApplication.mDaoSession.getApiLogTableDao().insert(apiLogTable);

    }

    public List<ApiLogTable> getApiLogs() {
        return MyApplication.mDaoSession.getApiLogTableDao().queryBuilder().orderDesc(ApiLogTableDao.Properties.Tmestamp).list();
    }

    /**
     * A % or _ inside key acts as a LIKE wildcard. An empty key matches every row whose name or
     * URL is not null.
     */
    public List<ApiLogTable> getApiLogs(String key) {
        return MyApplication.mDaoSession.getApiLogTableDao().queryBuilder().whereOr(
                ApiLogTableDao.Properties.Apiname.like("%"+key+"%"),
                ApiLogTableDao.Properties.Url.like("%"+key+"%")
                ).orderDesc(ApiLogTableDao.Properties.Tmestamp).list();
    }
}
