/*
 * Gson model of the custom field config reply. The JSON "result" array fills customFields, and
 * each CustomField carries its names, sequence and flags.
 */
package app.customfields;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the custom field config: each profile field with its display and edit flags. */
public class CustomFieldsResponse {
    /**
     * Null when the reply has no "result" key.
     */
    @SerializedName("result") private List<CustomField> customFields;

    public List<CustomField> getCustomFields() { return customFields; }

    public static class CustomField {
        public String id;
        public String integration_name;
        public String label;
        public String label_plural;
        public String table_name;
        public String field_name;
        public String mapping_key;
        public int sequence;
        /**
         * The flags are private and set by Gson through reflection, so read them through the is_
         * getters.
         */
        private boolean is_required;
        private boolean is_sync_enabled;
        private boolean is_custom;
        private boolean is_editable;
        private boolean is_filterable;
        private boolean is_displayable;
        private boolean is_html;
        private boolean is_select_multi;

        public boolean is_required() { return is_required; }
        public boolean is_sync_enabled() { return is_sync_enabled; }
        public boolean is_custom() { return is_custom; }
        public boolean is_editable() { return is_editable; }
        public boolean is_filterable() { return is_filterable; }
        public boolean is_displayable() { return is_displayable; }
        public boolean is_html() { return is_html; }
        public boolean is_select_multi() { return is_select_multi; }
    }
}
