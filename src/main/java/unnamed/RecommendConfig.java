/*
 * Gson model for a JSON object whose "parameters" member holds a view name, a URL and a title.
 * Gson fills the fields through their SerializedName keys, and the getters expose them read-only;
 * a missing member leaves its getter returning null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RecommendConfig {
    @SerializedName(value = "parameters")
    private Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        @SerializedName(value = "viewName")
        private String viewName;
        @SerializedName(value = "url")
        private String url;
        @SerializedName(value = "title")
        private String title;

        public String getViewName() {
            return viewName;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
