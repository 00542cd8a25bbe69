/*
 * A merged mapper holding exactly one delegate, the app package's own DataBinderMapperImpl, added
 * once when this object is constructed.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from, written here as the data binding compiler would generate
 * it: it hands every layout to the app's mapper, which chains to the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.sugarcosmetics.DataBinderMapperImpl());
    }
}
