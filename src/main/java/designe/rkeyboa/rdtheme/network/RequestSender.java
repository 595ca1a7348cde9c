package designe.rkeyboa.rdtheme.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import designe.rkeyboa.rdtheme.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields to a script of the settings server, whose address is the server_url string.
 * The listener is called on the main thread.
 */
public class RequestSender {
    private Context context;
    private RequestQueue queue;

    public RequestSender(Context context) {
        this.context = context;
        queue = Volley.newRequestQueue(context);
    }

    public void sendRequest(String scriptName, final HashMap<String, String> params, ResponseListener listener) {
        String url = context.getString(R.string.server_url) + scriptName;
        queue.add(new StringRequest(Request.Method.POST, url, listener, listener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
