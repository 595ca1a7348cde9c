package designe.rkeyboa.rdtheme.network;

import com.android.volley.Response;

/**
 * Gets the settings server's answer: onResponse with the body, or onErrorResponse with the
 * VolleyError.
 */
public interface ResponseListener extends Response.Listener<String>, Response.ErrorListener {
}
