/*
 * Posts a status request as XML on a background thread and tells listeners whether the reply
 * reports an authorised status. doInBackground builds a RestTemplate with string and Simple XML
 * converters, posts to the URL given as the first parameter, and returns the response entity, or
 * null on any exception. onPostExecute then runs on the UI thread. It calls onStatusSucceed only
 * for a 200 response whose auth message is exactly "Authorised"; every other outcome, including a
 * null response, goes to onStatusFailed.
 */
package com.elterix.mobile.sdk.webservices;

import android.os.AsyncTask;

import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.StatusListener;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class StatusTask extends AsyncTask<Object, Void, ResponseEntity<?>> {

  /**
   * Listeners are notified in insertion order; the constructor adds the first one.
   */
  protected List<StatusListener> listeners = new ArrayList<StatusListener>();

  public StatusTask(StatusListener listener){
    this.listeners.add(listener);
  }

  @Override
  protected ResponseEntity<?> doInBackground(Object... params) {
    try {

      // params must hold the target URL as a String at index 0 and the StatusRequest at index 1; a
      // wrong type or a shorter array throws here and ends in the null return.
      String content = (String)params[0];
      StatusRequest statusEntity = (StatusRequest)params[1];

      RestTemplate restTemplate = new RestTemplate();
      // Add the String message converter
      restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

      // Create the Simple XML Serializer
      Persister xmlSerializer = new Persister(new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>"));
      // The Persister's Format writes the given XML declaration at the head of each serialized
      // request body.
      restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter(xmlSerializer));

      // Set the XML content type on the header.
      HttpHeaders headers = new HttpHeaders();
      headers.setContentType(new MediaType("application", "xml"));

      // Add the headers to the request entity
      HttpEntity<StatusRequest> requestEntity = new HttpEntity<StatusRequest>(statusEntity, headers);

      // Send the POST request and receive a StatusResponse in return
      return restTemplate.postForEntity(content, requestEntity, StatusResponse.class);
    }
    catch (Exception ex) {
      // Any failure, network or conversion, is only printed; the null return makes onPostExecute
      // report failure.
      ex.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(ResponseEntity<?> response) {


      // A null response or any status other than 200 skips the body check and goes straight to the
      // failure path.
      if(response != null && HttpStatus.OK.equals(response.getStatusCode())){
          StatusResponse statusResponse = (StatusResponse)response.getBody();
          // getBody() and getAuth() are used without a null check, so a 200 response must carry
          // both; the string match is exact and case-sensitive.
          if ("Authorised".equals(statusResponse.getAuth().getMessage())) {
            for(StatusListener listener : this.listeners){
              listener.onStatusSucceed(response);
            }
          }
          else if ("Pending".equals(statusResponse.getAuth().getMessage())
                  || "Cancelled".equals(statusResponse.getAuth().getMessage())) {
            // Pending and Cancelled take the same failure path as any other message.
            for(StatusListener listener : this.listeners){
              listener.onStatusFailed(response);
            }
          }
          else {
            for(StatusListener listener : this.listeners){
              listener.onStatusFailed(response);
            }
          }
      }
      else {
          // Listeners get the raw response here, which is null when the request failed outright.
          for(StatusListener listener : this.listeners){
            listener.onStatusFailed(response);
          }
      }
    }

}
