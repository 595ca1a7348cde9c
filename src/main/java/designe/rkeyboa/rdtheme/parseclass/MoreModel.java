package designe.rkeyboa.rdtheme.parseclass;

import com.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class MoreModel {
    @e(a = "Success")
    private String success;

    /**
     * Starts as an empty list, so getmData gives an empty list, not null, unless the field is
     * replaced.
     */
    @e(a = "data")
    private List<Data> mData = new ArrayList<Data>();

    public String getSuccess() {
        return success;
    }

    /**
     * Returns the held list itself, so callers' changes alter this model.
     */
    public List<Data> getmData() {
        return mData;
    }

    public static class Data{
        @e(a = "app_link")
        private String link;
        @e(a = "app_logo")
        private String logo;
        @e(a = "app_name")
        private String name;
        @e(a = "package_name")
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
