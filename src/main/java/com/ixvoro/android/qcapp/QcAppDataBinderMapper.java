/*
 * Turns a layout resource id plus an inflated root view into the generated ViewDataBinding
 * subclass for that layout, covering 28 layouts of this module. A static table first converts each
 * R.layout id into a small local index, and the single-view getDataBinder switches on that index
 * to pick one binding class. Before building it, the method checks that the view's tag equals the
 * exact string "layout/<layout name>_0" expected for that layout. Unknown layout ids yield null,
 * while a known layout whose view has a missing or wrong tag raises an exception.
 * collectDependencies lists three further mappers, and the multi-view overload only validates its
 * input, never building a binding.
 */
package com.ixvoro.android.qcapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightDetailBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightNotExecutePlanBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightPlanBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightRecordBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightScanBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityEditMoveTruckPortBindingImpl;
import com.ixvoro.android.qcapp.databinding.ActivityMoveCarPortDispatchBindingImpl;
import com.ixvoro.android.qcapp.databinding.DialogCheckConfirmBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePickBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePickerAlbumBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePickerAlbumItemBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePickerBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePickerItemBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePreviewBindingImpl;
import com.ixvoro.android.qcapp.databinding.ImagePreviewItemBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemCheckWeightTaskBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemMoveAssignDetailBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemMoveCarportBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemMoveCarportChooseBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemTaskNotExecutePlanBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanCodeBindingImpl;
import com.ixvoro.android.qcapp.databinding.ItemTaskRecordBindingImpl;
import com.ixvoro.android.qcapp.databinding.NinePhotoBindingImpl;
import com.ixvoro.android.qcapp.databinding.NinePhotoItemBindingImpl;
import com.ixvoro.android.qcapp.databinding.PhotoViewBindingImpl;
import com.ixvoro.android.qcapp.databinding.UpdateBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every instance shares the one static lookup table, which is filled
 * once when the class is initialised.
 */
public class QcAppDataBinderMapper extends DataBinderMapper {
  // Maps layout resource ids to the local index used in getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(28);

  static {
    // The indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
    // "not a layout of this mapper". Each index must equal a case label in the single-view
    // getDataBinder. For example, R.layout.update is stored as 28 and lands on case 28.
    layoutIds.put(R.layout.activity_check_weight, 1);
    layoutIds.put(R.layout.activity_check_weight_detail, 2);
    layoutIds.put(R.layout.activity_check_weight_not_execute_plan, 3);
    layoutIds.put(R.layout.activity_check_weight_plan, 4);
    layoutIds.put(R.layout.activity_check_weight_record, 5);
    layoutIds.put(R.layout.activity_check_weight_scan, 6);
    layoutIds.put(R.layout.activity_edit_move_truck_port, 7);
    layoutIds.put(R.layout.activity_move_car_port_dispatch, 8);
    layoutIds.put(R.layout.dialog_check_confirm, 9);
    layoutIds.put(R.layout.image_pick, 10);
    layoutIds.put(R.layout.image_picker, 11);
    layoutIds.put(R.layout.image_picker_album, 12);
    layoutIds.put(R.layout.image_picker_album_item, 13);
    layoutIds.put(R.layout.image_picker_item, 14);
    layoutIds.put(R.layout.image_preview, 15);
    layoutIds.put(R.layout.image_preview_item, 16);
    layoutIds.put(R.layout.item_check_weight_task, 17);
    layoutIds.put(R.layout.item_move_assign_detail, 18);
    layoutIds.put(R.layout.item_move_carport, 19);
    layoutIds.put(R.layout.item_move_carport_choose, 20);
    layoutIds.put(R.layout.item_task_not_execute_plan, 21);
    layoutIds.put(R.layout.item_task_plan, 22);
    layoutIds.put(R.layout.item_task_plan_code, 23);
    layoutIds.put(R.layout.item_task_record, 24);
    layoutIds.put(R.layout.nine_photo, 25);
    layoutIds.put(R.layout.nine_photo_item, 26);
    layoutIds.put(R.layout.photo_view, 27);
    // Adding a layout means a new put here with the next index, a matching case in the switch and
    // an import of its binding class. The initial capacity of 28 only sizes the array and does not
    // cap it.
    layoutIds.put(R.layout.update, 28);
  }

  /**
   * Builds a new list and three new mapper objects on every call, in a fixed order, and keeps no
   * reference to them here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new support.common.binding.CommonDataBindingMapper());
    result.add(new app.util2.DataBindingMapper());
    return result;
  }

  /**
   * Multi-view overload: it checks its input and can throw, but every path that does not throw
   * ends in null, so no binding is ever created from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array gives null and never throws.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A tag that is present passes and still falls
      // through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The view is touched only when the layout is known, so an unknown layout id returns null even
    // if view is null. A known id with a null view fails at getTag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The missing-tag check comes before the switch, so a null tag is reported with a
      // RuntimeException rather than the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so a tag that is not a String never matches
      // and throws, with the message showing the tag's toString. No case falls through, because
      // every block either returns or throws.
      switch(localizedLayoutId) {
        case  1: {
          // Example: layoutId R.layout.activity_check_weight gives index 1. A root tagged
          // "layout/activity_check_weight_0" yields ActivityCheckWeightBindingImpl, and any other
          // tag throws.
          if ("layout/activity_check_weight_0".equals(tag)) {
            return new ActivityCheckWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_check_weight_detail_0".equals(tag)) {
            return new ActivityCheckWeightDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_check_weight_not_execute_plan_0".equals(tag)) {
            return new ActivityCheckWeightNotExecutePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight_not_execute_plan is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_check_weight_plan_0".equals(tag)) {
            return new ActivityCheckWeightPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight_plan is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_check_weight_record_0".equals(tag)) {
            return new ActivityCheckWeightRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight_record is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_check_weight_scan_0".equals(tag)) {
            return new ActivityCheckWeightScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_weight_scan is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_edit_move_truck_port_0".equals(tag)) {
            return new ActivityEditMoveTruckPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_move_truck_port is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_move_car_port_dispatch_0".equals(tag)) {
            return new ActivityMoveCarPortDispatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_move_car_port_dispatch is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_check_confirm_0".equals(tag)) {
            return new DialogCheckConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_confirm is invalid. Received: " + tag);
        }
        // image_pick (10) and image_picker (11) are separate layouts with separate indices.
        // Because matching is exact, a view tagged "layout/image_picker_0" passed with
        // R.layout.image_pick throws here instead of binding as image_picker.
        case  10: {
          if ("layout/image_pick_0".equals(tag)) {
            return new ImagePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pick is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/image_picker_0".equals(tag)) {
            return new ImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_picker is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/image_picker_album_0".equals(tag)) {
            return new ImagePickerAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_picker_album is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/image_picker_album_item_0".equals(tag)) {
            return new ImagePickerAlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_picker_album_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/image_picker_item_0".equals(tag)) {
            return new ImagePickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_picker_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/image_preview_0".equals(tag)) {
            return new ImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/image_preview_item_0".equals(tag)) {
            return new ImagePreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_check_weight_task_0".equals(tag)) {
            return new ItemCheckWeightTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_weight_task is invalid. Received: " + tag);
        }
        // The cases for item layouts follow the same one-layout, one-tag, one-class rule as the
        // activity layouts above. The index alone decides which tag is accepted.
        case  18: {
          if ("layout/item_move_assign_detail_0".equals(tag)) {
            return new ItemMoveAssignDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_assign_detail is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_move_carport_0".equals(tag)) {
            return new ItemMoveCarportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_carport is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_move_carport_choose_0".equals(tag)) {
            return new ItemMoveCarportChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_carport_choose is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_task_not_execute_plan_0".equals(tag)) {
            return new ItemTaskNotExecutePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_not_execute_plan is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_task_plan_0".equals(tag)) {
            return new ItemTaskPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_plan is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_task_plan_code_0".equals(tag)) {
            return new ItemTaskPlanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_plan_code is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_task_record_0".equals(tag)) {
            return new ItemTaskRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_record is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/nine_photo_0".equals(tag)) {
            return new NinePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nine_photo is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/nine_photo_item_0".equals(tag)) {
            return new NinePhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nine_photo_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/photo_view_0".equals(tag)) {
            return new PhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_view is invalid. Received: " + tag);
        }
        // Example: R.layout.update gives 28. The tag "layout/update_0" builds UpdateBindingImpl,
        // while a view tagged "layout/photo_view_0" throws with "Received: layout/photo_view_0".
        case  28: {
          if ("layout/update_0".equals(tag)) {
            return new UpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id absent from the table. The
    // table holds no index outside 1 to 28, so the switch cannot miss a case.
    return null;
  }
}
