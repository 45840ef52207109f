package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data binding compiler would generate it: it hands each
 * layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tv.remote.smarttv.control.smartcast.vizio.DataBinderMapperImpl());
    }
}
