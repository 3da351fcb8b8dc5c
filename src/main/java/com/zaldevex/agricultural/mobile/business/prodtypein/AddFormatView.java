/*
 * Lets the user build a list of product spec rows, each pairing a property group with one of that
 * group's values. Each row starts blank; the add button appends a row only once the last row has
 * both names filled in. Picking a group loads group names from the API, drops groups that rows
 * already use, and stores the chosen PropertyName on the row. Picking a value reads that
 * PropertyName's value list with no network call. The host reads the finished pairs through
 * getAgriculturalProductSpecList and resets the list with clear.
 */
package com.zaldevex.agricultural.mobile.business.prodtypein;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.App;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductSpec;
import com.zaldevex.agricultural.mobile.entity.PropertyName;
import com.zaldevex.agricultural.mobile.entity.PropertyValue;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.AddFormatAdapter;
import unnamed.DelegatingApi;
import unnamed.RxTransformers;
import unnamed.SingleSelectAdapter;

public class AddFormatView extends LinearLayout implements
    AddFormatAdapter.FormatActionListener {
  private BaseActivity activity;
  private RecyclerView formatListView;
  private SingleSelectAdapter<AgriculturalProductSpec> adapter;
  private DelegatingApi api;
  /**
   * Created in onFinishInflate and disposed on detach, so only requests started while the view is
   * attached are tracked.
   */
  private CompositeDisposable disposables;

  public AddFormatView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Disposing cancels a pending group request, so its callbacks cannot show dialogs or toasts
    // for a view that has left the window.
    disposables.dispose();
    disposables = null;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The cast requires the view to be inflated inside a BaseActivity; loading, toast and error
    // display all go through it.
    activity = (BaseActivity) getContext();
    api = App.getInstance().getAppComponent().getApi();
    disposables = new CompositeDisposable();

    this.findViewById(R.id.tv_add_format).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        List<AgriculturalProductSpec> specs = adapter.getData();
        // A new row is refused while the last row still has a blank group or value, so at most one
        // unfinished row sits at the end; an empty list accepts a row at once.
        if (!specs.isEmpty()) {
          AgriculturalProductSpec spec = specs.get(specs.size() - 1);
          if (TextUtils.isEmpty(spec.getGroupName().trim())
              || TextUtils.isEmpty(spec.getValueName().trim())) {
            showToast("请先完成上一信息!");
            return;
          }
        }

        specs.add(new AgriculturalProductSpec());
        adapter.notifyDataSetChanged();
      }
    });

    formatListView = this.findViewById(R.id.rcv_format_list);
    formatListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    List<AgriculturalProductSpec> specList = new ArrayList<>();
    // The list starts with one blank row, so the user can pick a group without pressing add first.
    specList.add(new AgriculturalProductSpec());
    adapter = new SingleSelectAdapter<>(specList);
    // Rows are bound by AddFormatAdapter, which gets this view as its FormatActionListener for
    // group, value and remove actions.
    adapter.register(AgriculturalProductSpec.class, new AddFormatAdapter(this));
    formatListView.setAdapter(adapter);
  }


  @Override public void onGroupSelect(final AgriculturalProductSpec spec, final int position) {
    activity.showLoading("加载属性组", false);
    trackDisposable(this.api
        .getPropertyNames("0", "1")
        .compose(RxTransformers.applySchedulers())
        .subscribe(new Consumer<HttpResp<List<PropertyName>>>() {
          @Override public void accept(HttpResp<List<PropertyName>> resp) throws Exception {
            // Only status code 1011 counts as success; any other code shows the response message.
            // Both outcomes end with hideLoading.
            if (resp.getStatusCode() == 1011) {
              List<PropertyName> data = resp.getData();
              if (data != null && !data.isEmpty()) {
                showPropertyNameDialog(spec, position, data);
              } else {
                activity.showToast("没有属性组数据!");
              }
            } else {
              activity.showToast("加载属性组失败:" + resp.getMsg());
            }
            activity.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable e) throws Exception {
            // A failed request hides the loading indicator before showing the error, because the
            // success consumer's hideLoading does not run on this path.
            activity.hideLoading();
            activity.showError("加载属性组失败:" + e.getMessage());
          }
        }));
  }

  @Override public void onValueSelect(AgriculturalProductSpec spec, int position) {
    // Values come from the PropertyName stored when the group was chosen, so a row whose group was
    // never picked has nothing to offer.
    PropertyName propertyName = spec.getPropertyName();
    if (propertyName == null) {
      activity.showToast("请先选择属性组!");
      return;
    }

    List<PropertyValue> propertyValueList = propertyName.getPropertyValueList();
    if (propertyValueList == null || propertyValueList.isEmpty()) {
      activity.showToast("没有属性值可选!");
      return;
    }
    showPropertyValueDialog(spec, position, propertyValueList);
  }

  @Override public void onRemove(AgriculturalProductSpec spec, int position) {
    List<AgriculturalProductSpec> data = this.adapter.getData();
    if (!data.isEmpty()) {
      // List.remove(int) removes by index and returns the removed row, and the same index is
      // passed to notifyItemRemoved so the RecyclerView animates the right row.
      if (data.remove(position) != null) {
        this.adapter.notifyItemRemoved(position);
      }
    }
  }

  private void showPropertyNameDialog(final AgriculturalProductSpec spec,
                                      final int position,
                                      List<PropertyName> names) {
    // Filtering works on a copy so the response list is left untouched. The loop also covers the
    // row being edited, so its current group is left out too.
    final List<PropertyName> nameList = new ArrayList<>(names);
    List<AgriculturalProductSpec> data = this.adapter.getData();
    // groups already used by another row are not offered again
    for (AgriculturalProductSpec s : data) {
      PropertyName propertyName = s.getPropertyName();
      if (propertyName != null) {
        // List.remove(Object) matches with PropertyName.equals. Example: response [A, B, C] with
        // one row already on A leaves [B, C], and which = 1 then selects C.
        nameList.remove(propertyName);
      }
    }
    if (nameList.isEmpty()) {
      showToast("没有可用属性组!");
      return;
    }

    this.showListDialog(nameList, "选择属性组", new MaterialDialog.ListCallbackSingleChoice() {
      @Override
      public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // The bounds check guards against out-of-range indexes. Returning true keeps the tapped
        // choice; false rejects it.
        if (which >= 0 && which < nameList.size()) {
          PropertyName selectedName = nameList.get(which);
          // The PropertyName drives the value list and the used-group filter. The group name is
          // the text that is saved. A value of the old group no longer fits, so it is cleared.
          spec.setPropertyName(selectedName);
          spec.setGroupName(selectedName.getName());
          spec.setValueName("");
          adapter.notifyItemChanged(position);
          return true;
        }
        return false;
      }
    });
  }

  private void showPropertyValueDialog(final AgriculturalProductSpec spec,
                                       final int position,
                                       List<PropertyValue> values) {
    final List<PropertyValue> valueList = new ArrayList<>(values);

    this.showListDialog(valueList, "选择属性值", new MaterialDialog.ListCallbackSingleChoice() {
      @Override
      public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which >= 0 && which < valueList.size()) {
          PropertyValue selectedValue = valueList.get(which);
          spec.setValueName(selectedValue.getName());
          adapter.notifyItemChanged(position);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * With alwaysCallSingleChoiceCallback the callback runs on each tap, so a choice takes effect
   * without a positive button. The cancel button only dismisses the dialog.
   */
  private void showListDialog(List<?> items, String title, MaterialDialog.ListCallbackSingleChoice callback) {
    final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
        .title(title)
        .items(items)
        .itemsCallbackSingleChoice(-1, callback)
        .alwaysCallSingleChoiceCallback()
        .negativeText("取消")
        .show();
    dialog.getActionButton(DialogAction.NEGATIVE)
        .setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        });
  }

  private void trackDisposable(Disposable d) {
    this.disposables.add(d);
  }

  private void showToast(String msg) {
    this.activity.showToast(msg);
  }

  /**
   * Builds fresh specs that hold only group and value names and skips rows where either is empty.
   * A row is left out when ret.contains, which uses AgriculturalProductSpec.equals, reports an
   * equal spec already there.
   */
  public List<AgriculturalProductSpec> getAgriculturalProductSpecList() {
    List<AgriculturalProductSpec> ret = new ArrayList<>();
    List<AgriculturalProductSpec> data = adapter.getData();
    for (AgriculturalProductSpec s : data) {
      String name = s.getGroupName();
      String value = s.getValueName();
      if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
        AgriculturalProductSpec spec = new AgriculturalProductSpec();
        spec.setGroupName(name);
        spec.setValueName(value);
        if (!ret.contains(spec)) {
          ret.add(spec);
        }
      }
    }
    return ret;
  }

  /**
   * Leaves zero rows, unlike the single blank row at start. The add button then creates the first
   * row, since the empty-list check lets it through.
   */
  public void clear() {
    this.adapter.clear();
    this.adapter.notifyDataSetChanged();
  }
}
