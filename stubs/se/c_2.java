// Stand-in for Firebase Remote Config's config container (not served): the key/value pairs.
package se;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class c_2 {
    public static final Date f = new Date(0L);

    public final JSONObject configs;

    public c_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws JSONException {
        this.configs = configs;
    }
}
