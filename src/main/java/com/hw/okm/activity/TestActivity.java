/*
 * Sends one form POST on a background thread when the screen is created, and shows the result in a
 * text view. The worker thread never touches the view. It puts the request URL plus the body, the
 * status code or the exception text into a Message, and the handler on the main thread displays it
 * under a prefix. The prefix comes from the `what` code: 200 for success, 201 for a non-OK status
 * and 202 for an exception. The handler and the parameter map are both set before the thread
 * starts, because the thread reads both.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.aliyun.demo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class TestActivity extends Activity {

    /**
     * Target of the single POST. It is also put in front of every message text, so the display
     * shows which endpoint gave the result.
     */
    private String requestUrl = "http://203.0.113.10:8380/kilo/apis/news/home.action";
    private Handler resultHandler;
    private TextView resultView;
    private Map<String, String> formParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        resultView = (TextView) findViewById(R.id.test_result_view);
        // Built inside onCreate, so it is bound to the main thread's looper and the worker thread
        // can pass results back without touching the UI itself.
        resultHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // These codes are private to this activity, not the response's HTTP status: 201
                // carries the non-OK status number and 202 carries the exception text.
                switch(msg.what){
                    case 200:
                        String result = (String) msg.obj;
                        resultView.setText("200\n" + result);
                        break;
                    case 201:
                        String error = (String) msg.obj;
                        resultView.setText("201\n" + error);
                        break;
                    case 202:
                        String exception = (String) msg.obj;
                        resultView.setText("202\n" + exception);
                        break;
                    default:break;
                }
            }
        };

        // Filled before start() is called, so the worker thread sees the complete map.
        formParams = new HashMap<>();
        formParams.put("clientType", "3");
        formParams.put("deviceId", "863637027274849");
        formParams.put("location", "110105");
        formParams.put("page", "1");
        formParams.put("size", "20");
        new Thread(){
            @Override
            public void run() {
                super.run();
                HttpClient client=new DefaultHttpClient();
                try {
                    HttpPost httpPost = null;
                    HttpResponse httpResponse = null;

                    // Both timeouts are 6000 ms. A connect attempt or a wait for data longer than
                    // six seconds throws, and that ends up in the 202 branch.
                    client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 6000);
                    client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 6000);

                    List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
                    // The body's field order follows HashMap iteration, not the order of the put
                    // calls.
                    Iterator it = formParams.keySet().iterator();
                    while (it.hasNext()) {
                        String d = (String) it.next();
                        BasicNameValuePair basicNameValuePair = new BasicNameValuePair(d,
                                formParams.get(d));
                        paramsList.add(basicNameValuePair);
                    }

                    httpPost = new HttpPost(requestUrl);
                    // Declares UTF-8 form encoding to match the entity, which joins the pairs as
                    // key=value separated by &, for example page=1&size=20.
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    httpPost.setEntity(new UrlEncodedFormEntity(paramsList,HTTP.UTF_8));

                    httpResponse = client.execute(httpPost);
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, is reported under 201 with its number.
                    if (null != httpResponse && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                        Message message = new Message();
                        message.what = 200;
                        message.obj = requestUrl + "\n" + result;
                        resultHandler.sendMessage(message);
                    }else {
                        Message error = new Message();
                        error.what = 201;
                        error.obj = requestUrl + "\n" + httpResponse.getStatusLine().getStatusCode();
                        resultHandler.sendMessage(error);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message exception = new Message();
                    exception.what = 202;
                    exception.obj = requestUrl + "\n" + e.toString();
                    resultHandler.sendMessage(exception);
                } finally {
                    // Runs on every path (success, error status or exception) and releases the
                    // client's connections, since a new client is made for each request.
                    client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
