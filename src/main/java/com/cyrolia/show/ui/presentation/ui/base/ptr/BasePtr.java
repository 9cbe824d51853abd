/*
 * Configures a PtrFrameLayout for one of three pull modes: refresh only, load more only, or both.
 * Each public method installs a header, a footer or both through the private helpers, which attach
 * each view and register it as a UI handler of the layout. It then applies the same timing: a 1000
 * ms minimum loading time, 100 ms to close and 800 ms to close the header. The header helpers also
 * set a resistance of 3.0 and a release point at half the header height.
 */
package com.cyrolia.show.ui.presentation.ui.base.ptr;

import com.cyrolia.show.ui.presentation.ui.widget.heardAnim.MyCustomPtrUIFooter;
import com.cyrolia.show.ui.presentation.ui.widget.heardAnim.MyCustomPtrUIHeader;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class BasePtr {
    /**
     * 设置下拉刷新(无加载更多功能)
     *
     * @param ptrFrameLayout PtrFrameLayout
     */
    public static void setRefreshOnlyStyle(final PtrFrameLayout ptrFrameLayout) {
        // Only a header is set here, and no footer view is installed, which matches the REFRESH
        // mode set at the end.
        setDefaultHeader(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        // Shared base for both close times: 100 ms for setDurationToClose and 100 + 700 = 800 ms
        // for setDurationToCloseHeader.
        int duration = 100;
        //改变回弹最大距离时间
        ptrFrameLayout.setDurationToClose(duration);
        //改变刷新完成后头部回退到刷新最大close时间
        ptrFrameLayout.setDurationToCloseHeader(duration + 700);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    /**
     * 设置加载更多(无下拉刷新功能)
     *
     * @param ptrFrameLayout PtrFrameLayout
     */
    public static void setLoadMoreOnlyStyle(final PtrFrameLayout ptrFrameLayout) {
        // Uses the library's classic footer rather than the custom footer used by
        // setPagedPtrStyle, and sets no header, so resistance and refresh ratio are not touched by
        // this method.
        setDefaultFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        int duration = 100;
        ptrFrameLayout.setDurationToClose(duration);
        ptrFrameLayout.setDurationToCloseHeader(duration + 700);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    }

    /**
     * 设置下拉刷新和加载更多
     *
     * @param ptrFrameLayout
     */
    public static void setPagedPtrStyle(final PtrFrameLayout ptrFrameLayout) {
        setDefaultHeader(ptrFrameLayout);
        setCustomFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000); //加载完成过后显示一定时间
        int duration = 100;
        ptrFrameLayout.setDurationToClose(duration);
        ptrFrameLayout.setDurationToCloseHeader(duration + 700);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
    }
    /**
     * 设置下拉刷新和加载更多
     *
     * @param ptrFrameLayout
     */
    public static void setPagedPtrStyle(final PtrFrameLayout ptrFrameLayout,int pullBg) {
        // Same steps as the one-argument overload, except that pullBg reaches the header before it
        // is attached.
        setDefaultHeader(ptrFrameLayout,pullBg);
        setCustomFooter(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000); //加载完成过后显示一定时间
        int duration = 100;
        ptrFrameLayout.setDurationToClose(duration);
        ptrFrameLayout.setDurationToCloseHeader(duration + 700);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
    }
    private static void setDefaultHeader(PtrFrameLayout ptrFrameLayout) {
        // The header is built from the layout's own context, then both set as the header view and
        // added as a handler, so the same object is drawn and also receives the pull callbacks.
        MyCustomPtrUIHeader uiHeader = new MyCustomPtrUIHeader(ptrFrameLayout.getContext());
        ptrFrameLayout.setHeaderView(uiHeader);
        ptrFrameLayout.addPtrUIHandler(uiHeader);
        //阻力
        ptrFrameLayout.setResistance(3.0f);
        //移动多少就释放刷新
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.5f);
    }
    private static void setDefaultHeader(PtrFrameLayout ptrFrameLayout,int pullBg) {
        MyCustomPtrUIHeader uiHeader = new MyCustomPtrUIHeader(ptrFrameLayout.getContext());
        // pullBg is applied before setHeaderView, so the header already carries it when it is
        // attached.
        uiHeader.setPullBg(pullBg);
        ptrFrameLayout.setHeaderView(uiHeader);
        ptrFrameLayout.addPtrUIHandler(uiHeader);
        //阻力
        ptrFrameLayout.setResistance(3.0f);
        //移动多少就释放刷新
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.5f);
    }


    private static void setDefaultFooter(PtrFrameLayout ptrFrameLayout) {
        PtrClassicDefaultFooter uiFooter = new PtrClassicDefaultFooter(ptrFrameLayout.getContext());
        ptrFrameLayout.setFooterView(uiFooter);
        ptrFrameLayout.addPtrUIHandler(uiFooter);
    }
    /**
     * Only setPagedPtrStyle uses this custom footer; setLoadMoreOnlyStyle uses the classic one
     * instead.
     */
    private static void setCustomFooter(PtrFrameLayout ptrFrameLayout) {
        MyCustomPtrUIFooter uiFooter = new MyCustomPtrUIFooter(ptrFrameLayout.getContext());
        ptrFrameLayout.setFooterView(uiFooter);
        ptrFrameLayout.addPtrUIHandler(uiFooter);
    }
}
