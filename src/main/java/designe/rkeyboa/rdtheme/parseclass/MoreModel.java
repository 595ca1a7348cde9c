/*
 * Holds a JSON response that lists apps: a Success string plus a data array, which Moshi turns
 * into Data entries with link, logo, name and package name.
 */
package designe.rkeyboa.rdtheme.parseclass;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class MoreModel {
    @Json(name = "Success")
    private String success;

    /**
     * Starts as an empty list, and a parsed data array replaces it with the entries in JSON order.
     */
    @Json(name = "data")
    private List<Data> mData = new ArrayList<Data>();

    public String getSuccess() {
        return success;
    }

    /**
     * Returns the list itself, so changes made by the caller also change this model.
     */
    public List<Data> getmData() {
        return mData;
    }

    /**
     * One entry of the data array; each field stays null when its key is missing.
     */
    public static class Data{
        @Json(name = "app_link")
        private String link;
        @Json(name = "app_logo")
        private String logo;
        @Json(name = "app_name")
        private String name;
        @Json(name = "package_name")
        private String package_name;
        public String getLink() {
            return link;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
