/*
 * Binding for ManageFragment. Six text views are looked up by type and stored on the fragment, and
 * eight row views each get a debounced listener that calls one fragment method with no arguments.
 * The row views are remembered only in this binding, not on the fragment. unbind first runs the
 * base class, then nulls the six text fields, then removes each row listener and drops the view.
 * The constructor must complete before unbind, since unbind dereferences every row field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires the fragment's six text fields and eight clickable rows to views in source, and undoes all
 * of it in unbind().
 */
public class ManageFragment_ViewBinding<T extends ManageFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only for unbind; the fragment has no field for this row.
   */
  private View saleStatementView;

  private View documentCenterView;

  private View memberGroupView;

  private View memberCenterView;

  private View prodTypeinView;

  private View securityCheckView;

  private View supplierCategoryView;

  private View supplierManagerView;

  /**
   * The fragment is passed to the base constructor, and unbind later reads it back as this.target.
   */
  public ManageFragment_ViewBinding(final T fragment, Finder finder, Object source) {
    super(fragment, finder, source);

    // A required lookup throws if the id is missing from source or the view has another type. The
    // quoted string names the member in that error.
    fragment.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    fragment.mTvMarketingAmount = finder.findRequiredViewAsType(source, R.id.tv_marketing_amount, "field 'mTvMarketingAmount'", TextView.class);
    fragment.mTvCompletedAmount = finder.findRequiredViewAsType(source, R.id.tv_completed_amount, "field 'mTvCompletedAmount'", TextView.class);
    fragment.mTvRefunedAmount = finder.findRequiredViewAsType(source, R.id.tv_refuned_amount, "field 'mTvRefunedAmount'", TextView.class);
    // The field and the id are named differently here, so search by tv_order_nums when tracing
    // this view in the layout.
    fragment.mTvMonthOrderNums = finder.findRequiredViewAsType(source, R.id.tv_order_nums, "field 'mTvMonthOrderNums'", TextView.class);
    fragment.mTvAbortTime = finder.findRequiredViewAsType(source, R.id.tv_abort_time, "field 'mTvAbortTime'", TextView.class);
    // Row views are kept in fields so unbind() can detach their listeners. Each listener holds the
    // fragment.
    saleStatementView = finder.findRequiredView(source, R.id.ll_sale_statement, "method 'saleStatement'");
    // Debouncing means a fast double tap on a row calls its fragment method once.
    saleStatementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.saleStatement();
      }
    });
    // The rows below repeat this pattern with their own id and handler; each handler name matches
    // its quoted description.
    documentCenterView = finder.findRequiredView(source, R.id.ll_document_center, "method 'documentCenter'");
    documentCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.documentCenter();
      }
    });
    memberGroupView = finder.findRequiredView(source, R.id.ll_member_group, "method 'memberGroup'");
    memberGroupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.memberGroup();
      }
    });
    memberCenterView = finder.findRequiredView(source, R.id.ll_member_center, "method 'memberCenter'");
    memberCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.memberCenter();
      }
    });
    prodTypeinView = finder.findRequiredView(source, R.id.ll_prod_typein, "method 'prodTypein'");
    prodTypeinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.prodTypein();
      }
    });
    securityCheckView = finder.findRequiredView(source, R.id.ll_security_check, "method 'securityCheck'");
    securityCheckView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.securityCheck();
      }
    });
    supplierCategoryView = finder.findRequiredView(source, R.id.ll_supplier_category, "method 'supplierCategory'");
    supplierCategoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.supplierCategory();
      }
    });
    // Last required lookup. If any lookup throws, listeners already set on earlier rows stay
    // attached, because unbind is never reached for this binding.
    supplierManagerView = finder.findRequiredView(source, R.id.ll_supplier_manager, "method 'supplierManager'");
    supplierManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.supplierManager();
      }
    });
  }

  /**
   * Call once per bind: a second call would dereference row views already set to null.
   */
  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so clearing the fields below does not depend on
    // this.target after the base class has run.
    T target = this.target;
    super.unbind();
    // Text views carry no listeners, so nulling the fragment's fields is all they need.
    target.mTvShopName = null;
    target.mTvMarketingAmount = null;
    target.mTvCompletedAmount = null;
    target.mTvRefunedAmount = null;
    target.mTvMonthOrderNums = null;
    target.mTvAbortTime = null;

    // Detaching listeners drops the anonymous classes that hold the fragment, so a view that
    // outlives it does not keep it reachable.
    saleStatementView.setOnClickListener(null);
    // Dropping the binding's reference lets the view be collected even if this binding stays
    // reachable.
    saleStatementView = null;
    documentCenterView.setOnClickListener(null);
    documentCenterView = null;
    memberGroupView.setOnClickListener(null);
    memberGroupView = null;
    memberCenterView.setOnClickListener(null);
    memberCenterView = null;
    prodTypeinView.setOnClickListener(null);
    prodTypeinView = null;
    securityCheckView.setOnClickListener(null);
    securityCheckView = null;
    supplierCategoryView.setOnClickListener(null);
    supplierCategoryView = null;
    supplierManagerView.setOnClickListener(null);
    supplierManagerView = null;
  }
}
