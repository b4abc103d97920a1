package androidx.databinding;

/**
 * Normally generated per app; DataBindingUtil instantiates this class by name. The app module's
 * mapper brings in every module's mapper through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvovan.main.DataBinderMapperImpl());
    }
}
