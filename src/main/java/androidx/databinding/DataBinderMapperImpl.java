package androidx.databinding;

/**
 * Normally generated per app; DataBindingUtil instantiates this class by name. Each module's mapper
 * that is in the build is added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bratetec.module_welfare.DataBinderMapperImpl());
        addMapper(new com.evnora.module_web.DataBinderMapperImpl());
        addMapper(new com.obvovan.home.DataBinderMapperImpl());
        addMapper(new com.obvovan.search.DataBinderMapperImpl());
        addMapper(new com.obvovan.profile.DataBinderMapperImpl());
    }
}
