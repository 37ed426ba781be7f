/*
 * Stand-in for support.common.binding.CommonDataBindingMapper, the data-binding mapper of the
 * common support library module the app's mapper (QcAppDataBinderMapper) depends on; that module
 * is not served. None of the app's layouts come from it, so it binds no layout and answers null,
 * as a mapper does for a layout it does not know.
 */
package support.common.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonDataBindingMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
}
