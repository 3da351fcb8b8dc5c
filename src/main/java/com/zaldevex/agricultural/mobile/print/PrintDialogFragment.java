/*
 * Dialog that previews an order as printable pages and exports the visible page to PDF.
 * newInstance stores a PrintInfo in the arguments. onCreateView inflates the page, wires the print
 * and page buttons, and registers one binder per row class on a MultiTypeAdapter.
 * onActivityCreated fills the header fields, flattens goods, prescription and note rows into one
 * list and shows page 1. showPage slices that list, 37 rows on the first page and 41 on each later
 * one. Print renders pageLayout to a file off the main thread and opens it. The QR code is made
 * the same way, and both jobs sit in a CompositeDisposable disposed in onDestroy.
 */
package com.zaldevex.agricultural.mobile.print;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintItem;
import com.zaldevex.agricultural.mobile.entity.http.PrintPrescription;
import com.zaldevex.agricultural.mobile.print.bean.PrescriptionHead;
import com.zaldevex.agricultural.mobile.print.bean.PrintItemHead;
import com.zaldevex.agricultural.mobile.print.bean.PrintItemReceived;
import com.zaldevex.agricultural.mobile.print.bean.PrintItemRemarks;
import com.zaldevex.agricultural.mobile.print.bean.PrintPrescriptionDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import unnamed.FileOpener;
import unnamed.PdfGenerator;
import unnamed.PrescriptionHeadAdapter;
import unnamed.PrescriptionItem;
import unnamed.PrescriptionTitleAdapter;
import unnamed.PrintItemAdapter;
import unnamed.PrintItemHeadAdapter;
import unnamed.PrintPrescriptionDetailsAdapter;
import unnamed.PrintNote;
import unnamed.PrintPrescriptionNoteAdapter;
import unnamed.PrintRemarksAdapter;
import unnamed.PrintReceivedAdapter;
import unnamed.QrCodeUtils;
import unnamed.RxTransformers;

public class PrintDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Hosting activity, used for toasts, loading and error display; onCreateView's cast requires
     * it to be a BaseActivity.
     */
    private BaseActivity activity;

    private NestedScrollView scrollView;

    private LinearLayout headLayout;
    private LinearLayout pageLayout;

    private TextView customerName;
    private TextView orderType;
    private TextView saleDate;
    private TextView orderNo;
    private TextView customerMobile;
    private TextView customerAddress;

    private ImageView barcodeImage;

    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    private CompositeDisposable disposables;
    private PrintInfo printInfo;

    /**
     * Raw list mixing several row classes; the adapter picks a binder by each element's class.
     */
    private List items;

    /**
     * 1-based once showPage(1) succeeds; stays 0 until then.
     */
    private int currentPage = 0;


    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, so the window is only
        // touched when one exists.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero dim leaves the screen behind the dialog undarkened.
            lp.dimAmount = 0; // 灰度为0
            window.setAttributes(lp);
        }
    }

    public static PrintDialogFragment newInstance(PrintInfo printInfo) {
        Bundle bundle = new Bundle();
        // The key "PrintInfo" must match the one read in onActivityCreated; arguments are kept
        // when the fragment is recreated.
        bundle.putSerializable("PrintInfo", printInfo);
        PrintDialogFragment fragment = new PrintDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // Inflated without a parent; the layout's root must be a NestedScrollView for this cast.
        scrollView = (NestedScrollView) inflater.inflate(R.layout.layout_create_print_pdf, null, false);

        scrollView.findViewById(R.id.tv_print).setOnClickListener(this);
        scrollView.findViewById(R.id.tv_last_page).setOnClickListener(this);
        scrollView.findViewById(R.id.tv_next_page).setOnClickListener(this);

        pageLayout = (LinearLayout) scrollView.findViewById(R.id.ll_page);
        customerName = pageLayout.findViewById(R.id.tv_customer_name);
        orderType = pageLayout.findViewById(R.id.tv_order_type);
        saleDate = pageLayout.findViewById(R.id.tv_sale_date);
        orderNo = pageLayout.findViewById(R.id.tv_order_no);
        customerMobile = pageLayout.findViewById(R.id.tv_customer_mobile);
        customerAddress = pageLayout.findViewById(R.id.tv_customer_address);

        headLayout = (LinearLayout) scrollView.findViewById(R.id.ll_head);
        barcodeImage = headLayout.findViewById(R.id.iv_order_barcode);

        recyclerView = (RecyclerView) scrollView.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // With vertical scrolling off, the RecyclerView does not scroll on its own, and
                // the outer NestedScrollView handles scrolling.
                return false;
            }
        });
        // Every row class put into items must be registered here, or the adapter has no binder for
        // it.
        adapter = new MultiTypeAdapter();
        adapter.register(PrintItemHead.class, new PrintItemHeadAdapter());
        adapter.register(PrintItem.class, new PrintItemAdapter());
        adapter.register(PrintItemRemarks.class, new PrintRemarksAdapter());
        adapter.register(PrintItemReceived.class, new PrintReceivedAdapter());
        adapter.register(PrescriptionHead.class, new PrescriptionHeadAdapter());
        adapter.register(PrescriptionItem.class, new PrescriptionTitleAdapter());
        adapter.register(PrintPrescriptionDetails.class, new PrintPrescriptionDetailsAdapter());
        adapter.register(PrintNote.class, new PrintPrescriptionNoteAdapter());
        recyclerView.setAdapter(adapter);

        // Created with the view; onDestroy disposes it and sets it to null.
        disposables = new CompositeDisposable();
        return scrollView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be present as placed by newInstance; a null here fails on the next line.
        this.printInfo = (PrintInfo) getArguments().getSerializable("PrintInfo");
        orderType.setText(printInfo.getPayType());
        customerName.setText("客户姓名:" + printInfo.getBuyerName());
        customerAddress.setText("客户地址:" + printInfo.getBuyerAddress());
        customerMobile.setText("客户电话:" + printInfo.getBuyerMobile());
        orderNo.setText("订单号:" + printInfo.getOrderNo());
        // Sale date is epoch milliseconds, formatted by TimeUtils with its default pattern.
        saleDate.setText("销售日期:" + TimeUtils.millis2String(printInfo.getSaleDate()));

        List<PrintItem> printItems = printInfo.getItemList();
        List<PrintPrescription> presDetails = printInfo.getPresDetails();
        // Initial capacity only: 3 extra rows for the goods block, 2 header rows for
        // prescriptions, counted per prescription rather than per detail. With 5 goods and 2
        // prescriptions that is 8 + 4 = 12, and the list grows past it as needed.
        int itemSize = (printItems == null ? 0 : printItems.size() + 3);
        int presDetailSize = (presDetails == null ? 0 : presDetails.size() + 2);
        items = new ArrayList<>(itemSize + presDetailSize);

        if (printItems != null) {
            // Goods block order is header, item rows, remarks with the total, then received amount
            // with the total and its RMB string.
            items.add(new PrintItemHead());
            items.addAll(printItems);
            items.add(new PrintItemRemarks(printInfo.getTotalPrice()));
            items.add(new PrintItemReceived(printInfo.getTotalPrice(), printInfo.getRmbStr()));
        }

        if (presDetails != null) {
            items.add(new PrescriptionHead());
            items.add(new PrescriptionItem());
            for (PrintPrescription printPrescription : presDetails) {
                List<PrintPrescriptionDetails> details = printPrescription.getDetails();
                // getDetails must be non-null; an empty list adds no rows for that prescription.
                int size = details.size();
                for (int i = 0; i < size; i++) {
                    PrintPrescriptionDetails detail = details.get(i);
                    // Marks group edges: first row top, last row last; a single-detail
                    // prescription gets both true.
                    detail.setLast(i == size - 1);
                    detail.setTop(i == 0);
                    detail.setSpuName(printPrescription.getSpuName());
                    items.add(detail);
                }
            }
        }

        // The note row is always added last, so items is never empty even with no goods or
        // prescriptions.
        items.add(new PrintNote(printInfo.getAttention()));

        pageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Every layout pass scrolls back to the top; the listener is never removed.
                scrollView.scrollTo(0, 0);
            }
        });

        barcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for layout because loadQrCode reads the ImageView's size. Once a bitmap is
                // set the drawable is non-null and later passes skip generation.
                if (barcodeImage.getDrawable() == null) {
                    loadQrCode(printInfo.getOrderNo());
                }
            }
        });

        showPage(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_print:
                printPdf();
                break;
            case R.id.tv_last_page:
                // Only the lower bound is checked here; showPage rejects pages past the end.
                if (currentPage == 1) {
                    activity.showToast("已是第一页!");
                } else {
                    showPage(currentPage - 1);
                }
                break;
            case R.id.tv_next_page:
                showPage(currentPage + 1);
                break;
        }
    }

    /**
     * Start index is 37 for page 2 and 37 + 41 × (pageNo − 2) after that. Page 3 starts at 78 and
     * ends at min(size, 119), so with 100 rows it shows rows 78 to 99. If the start is at or past
     * the end, a toast is shown and currentPage is unchanged. The header block shows only on page
     * 1.
     */
    private void showPage(int pageNo) {
        int lastIndex = 0;

        for (int i = 1; i < pageNo; i++) {
            if (i == 1) {
                lastIndex += 37;
            } else {
                lastIndex += 41;
            }
        }
        int size = items.size();
        if (lastIndex < size) {
            headLayout.setVisibility(pageNo == 1 ? View.VISIBLE : View.GONE);
            int toIndex = Math.min(size, lastIndex + (pageNo == 1 ? 37 : 41));
            // A view over items, not a copy, so items must not be structurally changed while it is
            // displayed.
            List subList = items.subList(lastIndex, toIndex);
            adapter.setItems(subList);
            adapter.notifyDataSetChanged();
            currentPage = pageNo;
        } else {
            activity.showToast("没有数据了!");
        }
    }

    private void printPdf() {
        // Checks the rows currently shown by the adapter.
        if (adapter.getItemCount() < 1) {
            activity.showToast("没有可打印信息");
            return;
        }

        activity.showLoading("生成打印文件", false);
        addDisposable(Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // File name joins the order number and current page, e.g. order A123 on page 2
                // gives "A123_2". Only the page on screen is exported.
                File file = PdfGenerator.createPdf(pageLayout, printInfo.getOrderNo() + "_" + currentPage);
                if (file != null) {
                    emitter.onNext(file);
                } else {
                    // An exception thrown inside create is delivered to the error consumer below.
                    throw new Exception("生成PDF失败!");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File pdfFile) throws Exception {
                activity.hideLoading();
                boolean atLeast24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
                Uri uri = atLeast24 ? FileProvider.getUriForFile(activity, "com.zaldevex.agricultural.mobile.fileProvider", pdfFile) : Uri.fromFile(pdfFile);
                FileOpener.open(uri, activity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                activity.hideLoading();
                activity.showError("打印异常:" + e.getMessage());
            }
        }));
    }

    private void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    private void clearDisposables() {
        if (disposables != null) {
            // Disposing cancels pending PDF or QR work so their callbacks no longer run after
            // destroy; the null guard makes a repeat call do nothing.
            disposables.dispose();
            disposables = null;
        }
    }

    private void loadQrCode(final String orderNo) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Read inside subscribe, so the QR bitmap matches the ImageView's laid-out pixel
                // size.
                int width = barcodeImage.getWidth();
                int height = barcodeImage.getHeight();
                Bitmap bitmap = QrCodeUtils.createQrCode(orderNo, width, height);
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                } else {
                    emitter.onError(new Exception("生成二维码失败!"));
                }
            }
        }).compose(RxTransformers.applySchedulers()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // A non-null drawable stops the layout listener from generating the code again.
                barcodeImage.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                //生成二维码异常
                activity.showError("生成二维码异常:" + e.getMessage());
            }
        }));
    }
}
