package androidx.databinding;

/** The app's binding mappers, which DataBindingUtil looks up: the app's own, the commons one and the question page's (app.databinding, bindings). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.oblalin.aurora.DataBinderMapperImpl());
        // Loaded by name once the commons mapper is in the build.
        addMapper("com.oblalin.aurora.commons");
        addMapper("app.databinding");
        addMapper("bindings");
        addMapper("app.binding");
        addMapper("homeholders");
    }
}
