/*
 * Binding mapper that adds the library's base-adapters mapper as its only dependency and returns
 * no binding of its own. Both getDataBinder overloads first check the layout's tag count in
 * tagCounts, throw if a tagged layout's root view has no tag, and otherwise return null.
 */
package app.util2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBindingMapper extends DataBinderMapper {
    /**
     * Starts empty, and this class never adds to it. SparseIntArray.get returns 0 for a missing
     * key, so the "> 0" checks below are false for every layoutId.
     */
    private static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the one mapper it holds.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * array[0] is read only after the array is known to be non-null and non-empty, so an empty
     * array goes straight to the null return.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] array, int layoutId) {
        // Check array for null
        if (array != null && array.length != 0
                && tagCounts.get(layoutId) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view, int layoutId) {
        {
            // With no counts stored, this condition is false for every layoutId, so the method
            // returns null without reading view.
            if (tagCounts.get(layoutId) > 0 && view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

            return null;
        }
    }
}
