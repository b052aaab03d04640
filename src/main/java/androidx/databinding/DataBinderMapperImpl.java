package androidx.databinding;

/**
 * What the data binding build tools would generate: the mapper that the runtime loads by this name,
 * holding the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.AppDataBinderMapper());
    }
}
