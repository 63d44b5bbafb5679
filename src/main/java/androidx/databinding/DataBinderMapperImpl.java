package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; the databinding compiler generates it in every app and
 * the runtime AAR leaves it out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cytarel.faith.DataBinderMapperImpl());
  }
}
