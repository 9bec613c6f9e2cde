package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start. It hands layout ids on to the app's mapper, which
 * the data binding compiler would have registered here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prireria.lively.DataBinderMapperImpl());
  }
}
