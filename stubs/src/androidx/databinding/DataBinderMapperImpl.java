/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
 * generates into the app to join the app's mapper (here com.ixvoro.android.qcapp.QcAppDataBinderMapper)
 * to the runtime. The app's mapper is named by class, so this file builds whether or not that
 * class is in the build yet.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addDynamicFeature("com.ixvoro.android.qcapp.QcAppDataBinderMapper");
    }
}
