package com.drarovel.all_in_one.database;

/**
 * Entity mapped to table "API_LOG_TABLE": one logged API call.
 */
public class ApiLogTable implements java.io.Serializable {

    private Long id;
    private String tmestamp;
    private String apiname;
    private String url;
    private String headers;
    private String postingparams;
    private String response;

    public ApiLogTable(Long id, String tmestamp, String apiname, String url, String headers, String postingparams, String response) {
        this.id = id;
        this.tmestamp = tmestamp;
        this.apiname = apiname;
        this.url = url;
        this.headers = headers;
        this.postingparams = postingparams;
        this.response = response;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTmestamp() {
        return tmestamp;
    }

    public void setTmestamp(String tmestamp) {
        this.tmestamp = tmestamp;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getPostingparams() {
        return postingparams;
    }

    public void setPostingparams(String postingparams) {
        this.postingparams = postingparams;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
